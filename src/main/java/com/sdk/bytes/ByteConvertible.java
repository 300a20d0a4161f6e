/*
 * Declares conversion to a byte array, plus a helper that hex-encodes that array.
 */
package com.sdk.bytes;

public interface ByteConvertible {
    byte[] toByteArray();

    final class DefaultImpls {
        public static String toHex(ByteConvertible convertible) {
            return com.sdk.hex.HexEncoder.encode(convertible.toByteArray());
        }
    }
}
