/*
 * Keeps the given array without copying it, so clear() wipes the caller's bytes as well.
 */
package com.sdk.raw;

import com.s.ds.Clearable;

public final class RawContent implements Clearable {
    public final byte[] data;

    public RawContent(byte[] bytes) {
        this.data = bytes;
    }

    @Override
    public void clear() {
        com.sdk.util.TlvUtils.wipe(this.data);
    }
}
