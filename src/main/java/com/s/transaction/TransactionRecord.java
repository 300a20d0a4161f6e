package com.s.transaction;

import com.s.model.ByteInfo;

/**
 * What the terminal records about a transaction: its verification results and CVM results.
 */
public final class TransactionRecord {
    public final ByteInfo verificationResults = new ByteInfo();
    /** The CVM Results the CVM selection sets. */
    public final ByteInfo cvmResults = new ByteInfo();

    public byte[] toByteArray() {
        return verificationResults.toByteArray();
    }
}
