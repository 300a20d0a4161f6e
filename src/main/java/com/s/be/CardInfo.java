/*
 * Builds terminal bytes into a ByteInfoContainer with 8 and, at construction, stores two flags:
 * bits 2 and 1 of the second entry.
 */
package com.s.be;

import com.s.model.ByteInfo;
import com.s.model.ByteInfoContainer;

public final class CardInfo extends ByteInfoContainer {

    public final boolean secondEnabled;

    public final boolean firstEnabled;

    public CardInfo(byte[] terminal) {
        super(terminal, 8);
        secondEnabled = ((ByteInfo) getByteInfoList().get(1)).isSet(ByteInfo.Bit.SECOND);
        firstEnabled = ((ByteInfo) getByteInfoList().get(1)).isSet(ByteInfo.Bit.FIRST);
    }

}
