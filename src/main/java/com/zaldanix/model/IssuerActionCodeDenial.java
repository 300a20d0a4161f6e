package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** Issuer Action Code - Denial (9F0E). */
public final class IssuerActionCodeDenial extends Terminal2 implements com.zalratec.data.IssuerActionCodeDenial {

    public IssuerActionCodeDenial(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }
}
