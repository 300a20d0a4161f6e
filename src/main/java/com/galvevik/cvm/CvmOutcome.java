package com.galvevik.cvm;

import com.s.model.ByteInfo;

/**
 * The CVM outcome byte: b8 signature required, b7 fallback to signature allowed, b6 fallback to
 * no CVM allowed, b5 CD-CVM performed.
 */
public final class CvmOutcome {
    public final ByteInfo flags;

    public CvmOutcome(byte value) {
        this.flags = new ByteInfo(value);
    }

    public boolean isSignatureRequired() {
        return flags.isSet(ByteInfo.Bit.EIGHTH);
    }

    public boolean isFallbackToSignatureAllowed() {
        return flags.isSet(ByteInfo.Bit.SEVENTH);
    }

    public boolean isFallbackToNoCvmAllowed() {
        return flags.isSet(ByteInfo.Bit.SIXTH);
    }
}
