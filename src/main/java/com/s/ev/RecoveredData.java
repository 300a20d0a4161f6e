/*
 * Result of CryptoVerifier.recover, exposed as six numbered byte-array parts.
 */
package com.s.ev;

public interface RecoveredData {

    byte[] getPart1();

    byte[] getPart2();

    byte[] getPart3();

    byte[] getPart4();

    byte[] getPart5();

    byte[] getPart6();
}
