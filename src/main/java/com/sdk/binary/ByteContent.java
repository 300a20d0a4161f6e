/*
 * Keeps the given byte array without copying it, so clear() hands the caller's own bytes to
 * TlvUtils for wiping.
 */
package com.sdk.binary;

import com.s.ds.Clearable;

public final class ByteContent implements Clearable {
    private final byte[] data;

    public ByteContent(byte[] bytes) {
        this.data = bytes;
    }

    @Override
    public void clear() {
        com.sdk.util.TlvUtils.wipe(this.data);
    }
}
