/*
 * Byte container backed by a `ByteInfo` bit set. Only the eighth bit can be set from here, and
 * serializing or clearing goes directly to that bit set.
 */
package com.s.cj;

import com.sdk.bytes.ByteContainer;
import com.s.model.ByteInfo;

public final class FlagBuffer implements ByteContainer {
    final int bufferSize = 31;

    public final void setEighthFlag(boolean value) {
        buffer.set(ByteInfo.Bit.EIGHTH, value);
    }

    ByteInfo buffer = new ByteInfo();

    @Override public final byte[] toByteArray() {
        return buffer.toByteArray();
    }

    @Override public final void clear() {
        buffer.clear();
    }

}
