/*
 * Fixed layout values for decoding file locator entries: four bytes per entry, offsets 1 to 3 for
 * start, end and count, and the shift, mask and flag bits applied to the first byte.
 * ApplicationFileLocatorCheck, in the same package, reads these fields directly.
 */
package com.s.cy;

public final class ParsingConstants {
    final int recordSize;
    final int secondByteOffset;
    final int flagBits;
    final int recordMask;
    final int thirdByteOffset;
    final int fourthByteOffset;
    final int shift;

    public ParsingConstants() {
        this.recordSize = 4;
        this.secondByteOffset = 1;
        this.flagBits = 4;
        this.recordMask = 248;
        this.thirdByteOffset = 2;
        this.fourthByteOffset = 3;
        this.shift = 3;
    }
}
