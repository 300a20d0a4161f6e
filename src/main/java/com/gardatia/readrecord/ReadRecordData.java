package com.gardatia.readrecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.common.ApduContent;

import java.util.List;

public interface ReadRecordData extends ApduContent {
    List<Tlv> getTlvs();

    /** The record's data objects encoded one after another (the record template's value). */
    default byte[] toByteArray() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (Tlv tlv : getTlvs()) {
            byte[] encoded = tlv.toByteArray();
            out.write(encoded, 0, encoded.length);
        }
        return out.toByteArray();
    }
}
