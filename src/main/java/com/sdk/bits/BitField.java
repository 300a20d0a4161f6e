package com.sdk.bits;

import com.s.model.ByteInfo;

/**
 * The bit names the analysis data reads its flags with: com.s.model.ByteInfo's bits.
 */
public final class BitField {
    private BitField() {
    }

    public static final class Bit {
        public static final ByteInfo.Bit THIRD = ByteInfo.Bit.THIRD;
        public static final ByteInfo.Bit FOURTH = ByteInfo.Bit.FOURTH;
        public static final ByteInfo.Bit FIFTH = ByteInfo.Bit.FIFTH;
        public static final ByteInfo.Bit SIXTH = ByteInfo.Bit.SIXTH;
        public static final ByteInfo.Bit SEVENTH = ByteInfo.Bit.SEVENTH;

        private Bit() {
        }
    }
}
