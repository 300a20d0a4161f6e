/*
 * Turns bytes into hex text and reads decimal digits, either one digit per byte or packed two per
 * byte as BCD, as integer or scaled decimal values. bcdToDouble builds on bcdToLong, which builds
 * on toNibbles.
 */
package com.sdk.util;

import com.s.dx.ByteCodec;

public final class BcdUtils {
    public static final String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(2 * bytes.length);
        byte[] source = bytes;
        int length = bytes.length;

        for(int i = 0; i < length; ++i) {
            byte aByte = source[i];
            builder.append(ByteCodec.toHexChars(aByte));
        }

        return builder.toString();
    }

    // Reads the single decimal digits numbers[from..to] as one number.
    public static final int digitsToInt(byte[] numbers, int from, int to) {
        int res = 0;

        for(int i = from; i <= to; ++i) {
            // Values are digits, not ASCII chars, and are not checked: {1,2,3} from 0 to 2 gives
            // 123, and from greater than to gives 0.
            res = res * 10 + numbers[i];
        }

        return res;
    }

    // Splits every byte into its high and low nibble.
    public static final byte[] toNibbles(byte[] bytes) {
        byte[] res = new byte[bytes.length << 1];
        byte[] source = bytes;
        int length = bytes.length;

        for(int i = 0; i < length; ++i) {
            byte aByte = source[i];
            int index = i << 1;
            // The mask removes the sign bits that come from widening the byte to int: 0x9A gives
            // nibbles 9 and 10.
            res[index] = (byte)(aByte >>> 4 & 15);
            res[index + 1] = (byte)(aByte & 15);
        }

        return res;
    }

    // Reads packed BCD bytes as a decimal number.
    public static final long bcdToLong(byte[] bytes) {
        long res = 0L;
        byte[] nibbles = toNibbles(bytes);
        byte[] array = nibbles;
        int length = nibbles.length;

        for(int i = 0; i < length; ++i) {
            byte aByte = array[i];
            // {0x12, 0x34} gives nibbles 1,2,3,4 and so 1234; nibbles above 9 are not rejected
            // (0x1A reads as 20), and more than 18 digits can overflow long.
            res = res * 10 + (long)aByte;
        }

        return res;
    }

    public static final double bcdToDouble(byte[] bytes, int floatingPoint) {
        // {0x12, 0x34} with floatingPoint 2 gives 1234 / 100 = 12.34, subject to double rounding.
        return (double)bcdToLong(bytes) / Math.pow(10.0D, (double)floatingPoint);
    }
}
