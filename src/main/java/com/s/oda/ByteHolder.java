/*
 * Mutable holder for a byte array that starts empty rather than null.
 */
package com.s.oda;

public final class ByteHolder {
    public byte[] bytes = new byte[0];
}
