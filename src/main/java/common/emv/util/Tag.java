package common.emv.util;

import java.util.Arrays;

/**
 * A BER-TLV tag, held as its bytes.
 */
public final class Tag {

    private final byte[] bytes;

    public Tag(byte[] bytes) {
        this.bytes = Arrays.copyOf(bytes, bytes.length);
    }

    public byte[] getBytes() {
        return Arrays.copyOf(bytes, bytes.length);
    }
}
