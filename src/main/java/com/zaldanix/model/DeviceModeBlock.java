package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** Reference Control Parameter (DF8114) of GENERATE AC: the AC type asked for (b8-b7) and b5, CDA signature requested. */
public final class DeviceModeBlock extends Terminal2 {

    public DeviceModeBlock(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    /** The AC type, as CryptogramDecision.getCryptogram() gives it. */
    public void setValue(byte acType) {
        setByte(0, (acType & 0xC0) | (unsignedByte(0) & 0x3F));
    }

    public void setEnabled(boolean cda) {
        setBit(0, 5, cda);
    }

    public boolean isRequested() {
        return bit(0, 5);
    }
}
