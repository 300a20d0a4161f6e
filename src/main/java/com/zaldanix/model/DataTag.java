package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** A data object whose value the kernel reads as it is. */
public class DataTag extends Terminal2 {

    public DataTag(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }
}
