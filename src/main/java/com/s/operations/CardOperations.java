package com.s.operations;

import java.math.BigInteger;

/** The RSA step of offline data authentication (EMV Book 2, 5.1). */
public class CardOperations {

    /** The data raised to the exponent modulo the modulus, as many bytes as the modulus. */
    public byte[] recover(byte[] data, byte[] modulus, byte[] exponent) {
        byte[] value = new BigInteger(1, data).modPow(new BigInteger(1, exponent), new BigInteger(1, modulus)).toByteArray();
        byte[] out = new byte[modulus.length];
        int length = Math.min(value.length, out.length);
        System.arraycopy(value, value.length - length, out, out.length - length, length);
        return out;
    }
}
