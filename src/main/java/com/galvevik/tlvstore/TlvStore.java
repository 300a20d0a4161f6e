package com.galvevik.tlvstore;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** The card's TLVs by tag (com.sdk.records.RecordData is one): find never gives null. */
public interface TlvStore {
    Tlv find(String tag);
}
