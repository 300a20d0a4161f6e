/*
 * Cipher operations on byte arrays: encrypt and decrypt act on a region given by a start offset
 * and a length, alongside hash, and all three may throw GeneralSecurityException.
 */
package com.s.ev;

import java.security.GeneralSecurityException;

public interface CipherService {

    byte[] encrypt(byte[] data, int start, int messageLength) throws GeneralSecurityException;

    byte[] decrypt(byte[] data, int messageStart, int messageLength) throws GeneralSecurityException;

    byte[] hash(byte[] data, int amountNum, int amountDecimal) throws GeneralSecurityException;
}
