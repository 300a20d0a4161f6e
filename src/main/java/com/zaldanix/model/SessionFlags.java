package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** Kernel Configuration (DF811B), one byte of flags. */
public final class SessionFlags extends Terminal2 {

    public SessionFlags(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    public boolean isOnDeviceCvmEnabled() { return bit(0, 6); }
    public boolean isThirdFlag() { return bit(0, 3); }
    public void setFirstFlag(boolean on) { setBit(0, 1, on); }
    public void setThirdFlag(boolean on) { setBit(0, 3, on); }
    public void setFlagEight(boolean on) { setBit(0, 8, on); }
}
