package com.s.transaction;

import com.s.model.ByteInfo;

/**
 * What the terminal records about a transaction: its verification results.
 */
public final class TransactionRecord {
    public final ByteInfo verificationResults = new ByteInfo();

    public byte[] toByteArray() {
        return verificationResults.toByteArray();
    }
}
