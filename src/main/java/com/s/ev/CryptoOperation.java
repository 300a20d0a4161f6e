/*
 * Computes a result from data, a key and an IV; it may throw GeneralSecurityException.
 */
package com.s.ev;

import java.security.GeneralSecurityException;

public interface CryptoOperation {

    byte[] compute(byte[] data, byte[] key, byte[] iv) throws GeneralSecurityException;
}
