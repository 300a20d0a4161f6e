package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/**
 * Terminal Verification Results (95), 5 bytes (EMV Book 3, Annex C5; byte 5 as EMV Contactless
 * Book C-2). byteN bitM is b1..b8 of byte N+1.
 */
public final class ControlFlags extends Terminal2 {

    public ControlFlags(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    public void setOdaNotPerformed() { setBit(0, 8, true); }
    /** Byte 1 b6: ICC data missing. */
    public void markCvmListMissing() { setBit(0, 6, true); }
    /** Byte 1 b3: CDA failed. */
    public boolean isByte0Bit3() { return bit(0, 3); }
    public void setAuthenticationFailed() { setBit(0, 3, true); }
    /** Byte 2: b5 requested service not allowed, b6 not yet effective, b7 expired, b8 different versions. */
    public void setByte1Bit5() { setBit(1, 5, true); }
    public void setByte1Bit6() { setBit(1, 6, true); }
    public void setByte1Bit7() { setBit(1, 7, true); }
    public void setByte1Bit8() { setBit(1, 8, true); }
    /** Byte 3 b8: cardholder verification was not successful. */
    public void markCvmFailed() { setBit(2, 8, true); }
    public void markUnknownCvm() { setBit(2, 7, true); }
    /** Byte 3 b3: online PIN entered. */
    public void setByte2Bit3() { setBit(2, 3, true); }
    /** Byte 5 b2-b1 = '10': the relay resistance protocol was performed. */
    public boolean isExtendedMode() { return bit(4, 2) && !bit(4, 1); }
}
