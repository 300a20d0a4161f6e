package common.emv.util;

/**
 * BER-TLV length fields.
 */
public final class BerTlv {

    private BerTlv() {
    }

    /**
     * Short form below 0x80; otherwise 0x80 plus the count of length bytes, then the length big-endian.
     */
    public static byte[] encodeLength(int length) {
        if (length < 0x80)
            return new byte[]{(byte) length};
        int size = length <= 0xFF ? 1 : length <= 0xFFFF ? 2 : length <= 0xFFFFFF ? 3 : 4;
        byte[] field = new byte[size + 1];
        field[0] = (byte) (0x80 | size);
        for (int i = size; i > 0; i--, length >>>= 8)
            field[i] = (byte) length;
        return field;
    }
}
