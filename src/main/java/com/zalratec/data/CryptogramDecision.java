package com.zalratec.data;

/** The AC type asked for in GENERATE AC (com.zaldanix.model.CryptogramDecision is it). */
public interface CryptogramDecision {
    void requestAac();

    void requestTc();

    void requestArqc();
}
