package com.zaldanix.util;

/**
 * Byte array arithmetic of the kernel: big-endian unsigned values, and masks over a run of bytes.
 */
public final class Bytes {

    private Bytes() {
    }

    /**
     * Compares length bytes of a (from aOffset) and b (from bOffset) as big-endian unsigned
     * numbers: 1 when a is greater, -1 when it is smaller, 0 when they are equal.
     */
    public static int compare(byte[] a, int aOffset, byte[] b, int bOffset, int length) {
        for (int i = 0; i < length; i++) {
            int x = a[aOffset + i] & 0xFF;
            int y = b[bOffset + i] & 0xFF;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /** The bytes as one big-endian unsigned number (at most 8 bytes). */
    public static long toLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** The bytes as one big-endian unsigned number (at most 4 bytes). */
    public static int toInt(byte[] bytes) {
        return (int) toLong(bytes);
    }

    /** length bytes of a OR b. */
    public static byte[] or(byte[] a, int aOffset, byte[] b, int bOffset, int length) {
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = (byte) (a[aOffset + i] | b[bOffset + i]);
        }
        return result;
    }

    /** length bytes of a AND b. */
    public static byte[] and(byte[] a, int aOffset, byte[] b, int bOffset, int length) {
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = (byte) (a[aOffset + i] & b[bOffset + i]);
        }
        return result;
    }
}
