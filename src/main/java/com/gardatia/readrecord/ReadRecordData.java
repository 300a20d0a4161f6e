package com.gardatia.readrecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ds.Clearable;

import java.util.List;

public interface ReadRecordData extends Clearable {
    List<Tlv> getTlvs();
}
