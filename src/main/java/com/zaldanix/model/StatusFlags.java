package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** Terminal Capabilities (9F33): byte 2 is the CVM capability (EMV Book 4, Annex A2). */
public final class StatusFlags extends Terminal2 {

    public StatusFlags(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    public boolean isPlaintextPinSupported() { return bit(1, 8); }
    public boolean isOnlinePinSupported() { return bit(1, 7); }
    public boolean isSignatureSupported() { return bit(1, 6); }
    /** Byte 2 b5: enciphered PIN for offline verification. */
    public boolean isByte1Bit5() { return bit(1, 5); }
    public boolean isNoCvmSupported() { return bit(1, 4); }
    public boolean isCdaSupported() { return bit(2, 4); }
}
