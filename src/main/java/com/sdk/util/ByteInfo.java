package com.sdk.util;

/**
 * The bits of one byte, first bit first; its text form is the bits as 0 and 1.
 */
public final class ByteInfo {
    private final boolean[] bits;

    public ByteInfo(boolean[] bits) {
        this.bits = bits;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(bits.length);
        for (boolean bit : bits) {
            text.append(bit ? '1' : '0');
        }
        return text.toString();
    }
}
