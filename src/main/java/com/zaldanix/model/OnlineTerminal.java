package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** A kernel switch of the configuration (FF000003, FF000004, FF000005): on when its byte is not zero. */
public final class OnlineTerminal extends Terminal2 {

    public OnlineTerminal(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    public boolean isActive() { return unsignedByte(0) != 0; }
}
