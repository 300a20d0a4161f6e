package common.emv.util;

/**
 * BER-TLV length fields; the kernel's byte codec writes them.
 */
public final class BerTlv {

    private BerTlv() {
    }

    /**
     * Short form below 0x80; otherwise 0x80 plus the count of length bytes, then the length big-endian.
     */
    public static byte[] encodeLength(int length) {
        return com.s.dx.ByteCodec.encodeBerLength(length);
    }
}
