package com.sdk.keys;

/**
 * A certification authority public key: modulus and exponent.
 */
public final class CaPublicKey {
    private final byte[] modulus;
    private final byte[] exponent;

    public CaPublicKey(byte[] modulus, byte[] exponent) {
        this.modulus = modulus;
        this.exponent = exponent;
    }

    public byte[] getModulus() {
        return modulus;
    }

    public byte[] getExponent() {
        return exponent;
    }
}
