package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** Issuer Action Code - Online (9F0F). */
public final class IssuerActionCodeOnline extends Terminal2 implements com.zalratec.data.IssuerActionCodeOnline {

    public IssuerActionCodeOnline(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }
}
