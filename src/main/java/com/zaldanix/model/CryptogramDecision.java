package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** The AC type that terminal action analysis asks for in GENERATE AC (FF00000C): AAC '00', TC '40', ARQC '80'. */
public final class CryptogramDecision extends Terminal2 implements com.zalratec.data.CryptogramDecision {

    public CryptogramDecision(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    public void requestAac() { setByte(0, 0x00); }
    public void activate() { requestAac(); }
    public void requestTc() { setByte(0, 0x40); }
    public void requestArqc() { setByte(0, 0x80); }

    public byte getCryptogram() {
        return data.getByte(0);
    }

    /** An AAC is asked for. */
    public boolean isActive() {
        return (unsignedByte(0) & 0xC0) == 0x00;
    }
}
