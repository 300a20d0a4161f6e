package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** Amount, Other (9F03). */
public final class SdkCommands extends DataTag {

    public SdkCommands(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }
}
