package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** Additional Terminal Capabilities (9F40). */
public final class MemorySeed extends Terminal2 {

    public MemorySeed(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    /** Byte 1 b8: the terminal can hand out cash. */
    public boolean isReady() { return bit(0, 8); }
}
