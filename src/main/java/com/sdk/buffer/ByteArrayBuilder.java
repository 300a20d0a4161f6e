/*
 * Gathers byte arrays in order and joins them into one array on request. Each append adds to a
 * chunk list and a running total length, so toByteArray can allocate once and copy every chunk in
 * order. Calling clear empties both so the builder can be reused.
 */
package com.sdk.buffer;

import com.sdk.bytes.ByteConvertible;
import com.s.ds.Clearable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stores byte arrays and builds resulting byte array.
 */
public final class ByteArrayBuilder implements Clearable {
    private final List<byte[]> chunks;
    /**
     * Running sum of every stored chunk's length. It must match the chunk list, because
     * toByteArray sizes its result from it.
     */
    private int length;

    public ByteArrayBuilder() {
        this.chunks = new ArrayList();
    }

    public final ByteArrayBuilder append(byte[] byteArray) {
        if (byteArray != null) {
            // The array is stored by reference, so changing it later changes what toByteArray
            // returns.
            this.chunks.add(byteArray);
            this.length += byteArray.length;
        }

        return this;
    }

    public final ByteArrayBuilder append(ByteConvertible appendable) {
        return append(appendable != null ? appendable.toByteArray() : null);
    }

    public final ByteArrayBuilder append(ByteArrayBuilder byteArrayBuilder) {
        // Takes the other builder's chunk references and its length. The other builder is left
        // unchanged.
        this.chunks.addAll(byteArrayBuilder.chunks);
        this.length += byteArrayBuilder.length;
        return this;
    }

    public final ByteArrayBuilder appendByte(Byte value) {
        // A non-null Byte becomes a one-byte chunk, and null adds nothing.
        return value != null ? append(new byte[]{value}) : this;
    }

    public final ByteArrayBuilder appendAll(List<? extends ByteConvertible> items) {
        Iterator<? extends ByteConvertible> iterator = items.iterator();

        while (iterator.hasNext()) {
            // A null element in the list would throw here. A null byte array returned by an
            // element is skipped by append.
            byte[] value = iterator.next().toByteArray();
            append(value);
        }

        return this;
    }

    public final byte[] toByteArray() {
        // For example, chunks of 2 and 3 bytes give a 5-byte result. The first chunk fills offsets
        // 0 to 1 and the second fills offsets 2 to 4.
        byte[] result = new byte[this.length];
        int offset = 0;

        byte[] item;
        int size;
        for (Iterator iterator = this.chunks.iterator(); iterator.hasNext(); offset += size) {
            item = (byte[]) iterator.next();
            size = item.length;
            System.arraycopy(item, 0, result, offset, size);
        }

        return result;
    }

    @Override
    public void clear() {
        this.chunks.clear();
        this.length = 0;
    }
}
