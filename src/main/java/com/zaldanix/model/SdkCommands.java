package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** Amount, Other (9F03). */
public final class SdkCommands extends Terminal2 {

    public SdkCommands(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }
}
