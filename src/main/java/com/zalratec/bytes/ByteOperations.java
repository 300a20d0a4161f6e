package com.zalratec.bytes;

import com.zaldanix.util.Bytes;

/** Byte-run arithmetic, as com.zaldanix.util.Bytes does it. */
public final class ByteOperations {
    private ByteOperations() {
    }

    public static byte[] or(byte[] a, int aOffset, byte[] b, int bOffset, int length) {
        return Bytes.or(a, aOffset, b, bOffset, length);
    }

    public static byte[] and(byte[] a, int aOffset, byte[] b, int bOffset, int length) {
        return Bytes.and(a, aOffset, b, bOffset, length);
    }

    public static int compare(byte[] a, int aOffset, byte[] b, int bOffset, int length) {
        return Bytes.compare(a, aOffset, b, bOffset, length);
    }
}
