package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** Raw data taken as one constructed object, its value read as its children (TagFactory.parse). */
public final class TlvData extends Terminal2 {

    public TlvData(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }
}
