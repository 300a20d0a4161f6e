/*
 * A long amount paired with a payload byte array; CardReader.process returns it.
 */
package com.s.eq;

public interface TransactionAmount {

    long getAmount();

    byte[] getPayload();
}
