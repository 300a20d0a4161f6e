/*
 * Splits a raw response byte array into fixed-position fields by reading consecutive segments
 * through a shared offset. The header is 11 bytes plus `tagLength`. A variable payload follows,
 * then a 20-byte trailer and a final single byte, which `value()` exposes. `prefix` is the payload
 * cut to the length held in the unsigned `checkBytes` byte.
 */
package com.s.oda;

import com.s.dr.ArraySlicer;
import com.s.dx.ByteCodec;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;

public final class ParsedResponse implements ResponseHeader {
    public final byte[] expectedId;
    public final byte[] reserved;
    public final byte[] payload;
    public final byte[] checkByte;
    public final byte[] nonce;
    public final byte[] flags;
    public final byte[] valueBytes;
    public final byte[] lengthBytes;
    public final byte[] checkBytes;
    public final byte[] terminator;
    public final byte[] trailer;
    public final byte[] prefix;
    private final byte[] data;
    public final byte[] tag;

    private final ArraySlicer slicer;
    private final AtomicInteger offset;

    @Override public final byte[] value() {
        return checkByte;
    }

    @Override public final byte[] tag() {
        return this.tag;
    }

    @Override public final byte[] first() {
        return this.expectedId;
    }
    private byte[] readSegment(int length) {
        // `getAndAdd` returns the old offset as the start and advances it past the segment. Each
        // call therefore consumes bytes in order, so the field reads must stay in this sequence.
        int begin = offset.getAndAdd(length);
        int end = offset.get();
        return slicer.slice(data, begin, end);
    }

    public ParsedResponse(
            byte[] data,
            ArraySlicer slicer,
            int tagLength
    ) {
        this.data = data;
        this.slicer = slicer;
        this.offset = new AtomicInteger(0);

        this.tag = readSegment(1);
        this.expectedId = readSegment(1);
        this.valueBytes = readSegment(tagLength);
        this.lengthBytes = readSegment(2);
        this.reserved = readSegment(3);

        this.flags = readSegment(1);
        this.nonce = readSegment(1);
        this.checkBytes = readSegment(1);
        this.terminator = readSegment(1);
        // Everything up to the 20-byte trailer and the final byte.
        this.payload = readSegment(data.length - (offset.get() + 21));

        int keyIndexId;
        int keyLengthId;
        // The byte is read unsigned, so 0x80 through 0xFF give 128 through 255 rather than
        // negative lengths.
        keyIndexId = ByteCodec.toUnsignedInt(ArraysKt.first(this.checkBytes));

        // The prefix is the payload cut to the length given by checkBytes.
        if (this.payload.length <= keyIndexId) {
            keyLengthId = this.payload.length;
            this.prefix = this.payload;
        } else {
            keyLengthId = keyIndexId;
            this.prefix = ArraysKt.copyOfRange(this.payload, 0, keyLengthId);
        }
        this.trailer = readSegment(20);
        this.checkByte = readSegment(1);
    }

    @Override public final String toString() {
        return ByteCodec.toHexString(this.data);
    }
}
