package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** Amount, Authorised (9F02). */
public final class UserPrompt extends Terminal2 {

    public UserPrompt(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }
}
