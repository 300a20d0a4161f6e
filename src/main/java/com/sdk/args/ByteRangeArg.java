package com.sdk.args;

/**
 * A message payload: the bytes of data from offset, length long.
 */
public final class ByteRangeArg {
    public final byte[] data;
    public final int offset;
    public final int length;

    public ByteRangeArg(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }
}
