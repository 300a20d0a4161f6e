package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** ODA status (FF000013): b8 is set when CDA is to be performed. */
public final class EnableFlag extends Terminal2 {

    public EnableFlag(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    public boolean isEnabled() { return bit(0, 8); }
    public void setEnabled(boolean on) { setBit(0, 8, on); }
}
