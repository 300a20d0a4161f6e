package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** Security Capability (DF811F). */
public final class ProfileBlockV extends Terminal2 {

    public ProfileBlockV(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    public void setFlagFour(boolean on) { setBit(0, 4, on); }
}
