package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** Application Usage Control (9F07); byteN bitM is b1..b8 of byte N+1 (EMV Book 3, Annex C2). */
public final class UsageFlags extends Terminal2 {

    public UsageFlags(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    public boolean isByte0Bit1() { return bit(0, 1); }
    public boolean isByte0Bit2() { return bit(0, 2); }
    public boolean isByte0Bit3() { return bit(0, 3); }
    public boolean isByte0Bit4() { return bit(0, 4); }
    public boolean isByte0Bit5() { return bit(0, 5); }
    public boolean isByte0Bit6() { return bit(0, 6); }
    public boolean isByte0Bit7() { return bit(0, 7); }
    public boolean isByte0Bit8() { return bit(0, 8); }
    public boolean isByte1Bit7() { return bit(1, 7); }
    public boolean isByte1Bit8() { return bit(1, 8); }
}
