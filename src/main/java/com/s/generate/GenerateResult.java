package com.s.generate;

/**
 * What the first GENERATE AC response left for the card ID check: the bytes recovered after its
 * fixed fields.
 */
public final class GenerateResult {
    public final byte[] remainder;

    public GenerateResult(byte[] remainder) {
        this.remainder = remainder;
    }
}
