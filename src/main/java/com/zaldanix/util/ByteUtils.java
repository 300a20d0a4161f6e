package com.zaldanix.util;

/** Byte helpers under the name the response handlers use (= Bytes). */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static int toInt(byte[] bytes) {
        return Bytes.toInt(bytes);
    }
}
