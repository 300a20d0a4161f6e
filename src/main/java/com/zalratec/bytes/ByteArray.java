package com.zalratec.bytes;

import com.s.ep.ByteBuffer2;

/** A run of bytes as this folder reads it (com.s.ep.ByteBuffer2 is one). */
public interface ByteArray {

    static ByteBuffer2 allocate(int size) {
        return ByteBuffer2.allocate(size);
    }

    static ByteBuffer2 wrap(byte[] bytes) {
        return ByteBuffer2.wrap(bytes);
    }

    static ByteBuffer2 fromHex(String hex) {
        return ByteBuffer2.of(hex);
    }

    static ByteBuffer2 fromInt(int value) {
        return ByteBuffer2.fromInt(value);
    }

    byte[] toArray();

    String toHex();

    boolean matches(ByteArray other);
}
