/*
 * Produces the requested count of random bytes; it may throw GeneralSecurityException.
 */
package com.s.ev;

import java.security.GeneralSecurityException;

public interface RandomGenerator {

    byte[] generate(int count) throws GeneralSecurityException;
}
