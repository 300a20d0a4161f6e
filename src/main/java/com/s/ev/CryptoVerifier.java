/*
 * Verifies signatures with or without an explicit key, and recovers RecoveredData using a public
 * key.
 */
package com.s.ev;

public interface CryptoVerifier {

    boolean verify(byte[] message, byte[] signature);

    boolean verify(byte[] message, byte[] signature, byte[] key);

    RecoveredData recover(byte[] message, byte[] publicKey);
}
