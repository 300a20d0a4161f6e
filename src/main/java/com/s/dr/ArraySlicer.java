package com.s.dr;

import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.ranges.RangesKt;

public final class ArraySlicer {

    /**
     * A fallback size that would be negative is clamped to 0. A 4-byte array sliced 2..6 yields 4
     * zero bytes, not a partial copy.
     */
    public final byte[] slice(byte[] from, int startIndex, int endIndex) {
        return sliceOrEmpty(from, startIndex, endIndex, RangesKt.coerceAtLeast(endIndex - startIndex, 0));
    }

    /**
     * Copies the range, or returns a zero-filled array of the fallback size if the copy fails.
     */
    private static byte[] sliceOrEmpty(byte[] from, int startIndex, int endIndex, int fallbackSize) {
        Object result;
        try {
            result = ArraysKt.copyOfRange(from, startIndex, endIndex);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }

        // Any copy failure, such as bad bounds, yields zero bytes of the requested length, and the
        // exception is dropped.
        if (!(result instanceof byte[])) {
            result = new byte[fallbackSize];
        }

        return (byte[]) result;

    }
}
