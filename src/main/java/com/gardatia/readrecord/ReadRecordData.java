package com.gardatia.readrecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.common.ApduContent;

import java.util.List;

public interface ReadRecordData extends ApduContent {
    List<Tlv> getTlvs();
}
