package com.s.apdu;

/** Parameter bytes the kernel's commands leave at zero, and Le '00' (as many bytes as the card has). */
public final class ApduConstants {
    public static final byte P1 = 0x00;
    public static final byte P2 = 0x00;
    public static final byte LE = 0x00;

    private ApduConstants() {
    }
}
