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

    /** The value of tag 9C for this type (com.s.mapping.TransactionTypeMapper). */
    public byte[] getEmvValue() {
        return new byte[] {com.s.mapping.TransactionTypeMapper.map(this)};
    }
}
