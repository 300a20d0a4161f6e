package com.sdk.args;

import com.s.ep.ByteBuffer2;

/**
 * A message payload of one byte buffer.
 */
public final class BufferArg {
    public final ByteBuffer2 buffer;

    public BufferArg(ByteBuffer2 buffer) {
        this.buffer = buffer;
    }
}
