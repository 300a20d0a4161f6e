package com.s.be;

import com.s.transaction.TransactionRecord;

/**
 * What the cardholder verification steps decide on: the transaction's CVM settings, the card's
 * transaction qualifiers, the CVM action and the terminal's record, where the CVM results go.
 */
public final class CvmData {
    public final TransactionConfig cvmRequirement;
    public final CardFlags cardFlags;
    public final CvmHandler action;
    public final TransactionRecord results;

    public CvmData(TransactionConfig cvmRequirement, CardFlags cardFlags, CvmHandler action, TransactionRecord results) {
        this.cvmRequirement = cvmRequirement;
        this.cardFlags = cardFlags;
        this.action = action;
        this.results = results;
    }
}
