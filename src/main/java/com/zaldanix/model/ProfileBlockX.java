package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** SDA Tag List (9F4A). */
public final class ProfileBlockX extends Terminal2 {

    public ProfileBlockX(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }
}
