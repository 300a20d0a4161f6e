package com.s.transaction;

import com.s.model.ByteInfo;

/**
 * What the terminal records about a transaction: its verification results and CVM results, bytes 1
 * and 3 of the transaction's TVR (95).
 */
public final class TransactionRecord {
    public final ByteInfo verificationResults;
    /** The CVM results the CVM selection sets (TVR byte 3, b3 online PIN entered). */
    public final ByteInfo cvmResults;

    public TransactionRecord(ByteInfo verificationResults, ByteInfo cvmResults) {
        this.verificationResults = verificationResults;
        this.cvmResults = cvmResults;
    }

    public byte[] toByteArray() {
        return verificationResults.toByteArray();
    }
}
