package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** Issuer Action Code - Default (9F0D). */
public final class IssuerActionCodeDefault extends Terminal2 implements com.zalratec.data.IssuerActionCodeDefault {

    public IssuerActionCodeDefault(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }
}
