package com.s.be;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;

/**
 * The cardholder verification settings of this transaction, as its terminal transaction
 * qualifiers give them.
 */
public final class TransactionConfig {
    private final TerminalTransactionQualifiers qualifiers;

    public TransactionConfig(TerminalTransactionQualifiers qualifiers) {
        this.qualifiers = qualifiers;
    }

    /** A CVM is required for this transaction (the amount is over the CVM required limit). */
    public boolean isRequired() {
        return qualifiers.isCvmRequired();
    }

    public boolean isOnlinePinSupported() {
        return qualifiers.isOnlinePinSupported();
    }
}
