package com.s.ex;

/**
 * Used by both ConfigurationStep.withType and TlvBuilder.withType.
 */
public enum TransactionType {
    /**
     * Standard purchase transaction.
     */
    PURCHASE,
    /**
     * Purchase with cashback.
     */
    PURCHASE_WITH_CASHBACK,
    /**
     * Refund.
     */
    REFUND,
    ;
}
