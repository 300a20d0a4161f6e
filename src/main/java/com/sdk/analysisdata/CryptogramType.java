package com.sdk.analysisdata;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/**
 * The cryptogram type the card gave in GENERATE AC, from bits 8-7 of its cryptogram information
 * data (9F27): 00 is an AAC, 01 a TC. Without the data object it is neither.
 */
public final class CryptogramType {
    public final boolean aac;
    public final boolean tc;

    public CryptogramType(Tlv cryptogramInformationData) {
        byte[] cid = cryptogramInformationData != null ? cryptogramInformationData.getContent() : null;
        int type = cid != null && cid.length > 0 ? cid[0] & 0xC0 : -1;
        this.aac = type == 0x00;
        this.tc = type == 0x40;
    }
}
