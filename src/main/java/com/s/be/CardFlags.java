/*
 * Hands card data to ByteInfoContainer with 2 and takes the first two ByteInfo entries of the
 * resulting list as primary and secondary. It answers single-bit questions about them: three bits
 * of the primary entry and three of the secondary.
 */
package com.s.be;

import com.s.model.ByteInfo;
import com.s.model.ByteInfoContainer;

public final class CardFlags extends ByteInfoContainer {

    public final ByteInfo primary;

    public final ByteInfo secondary;

    public CardFlags(final byte[] data) {
        super(data, 2);
        // Both entries are fixed here at construction, and every bit test reads these stored
        // fields.
        primary = (ByteInfo) getByteInfoList().get(0);
        secondary = (ByteInfo) getByteInfoList().get(1);
    }

    public boolean isEighthPrimary() {
        return primary.isSet(ByteInfo.Bit.EIGHTH);
    }

    public boolean isSeventhPrimary() {
        return primary.isSet(ByteInfo.Bit.SEVENTH);
    }

    public boolean isSixthPrimary() {
        return primary.isSet(ByteInfo.Bit.SIXTH);
    }

    public boolean isEighthSecondary() {
        return secondary.isSet(ByteInfo.Bit.EIGHTH);
    }

    public boolean isSecondSecondary() {
        return secondary.isSet(ByteInfo.Bit.SECOND);
    }

    public boolean isFirstSecondary() {
        return secondary.isSet(ByteInfo.Bit.FIRST);
    }

}
