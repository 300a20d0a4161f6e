package com.s.mapping;

import com.s.ex.TransactionType;

/**
 * Gives the value of Transaction Type (tag 9C) for a transaction type.
 */
public final class TransactionTypeMapper {
    private TransactionTypeMapper() {
    }

    public static byte map(TransactionType transactionType) {
        switch (transactionType) {
            case PURCHASE_WITH_CASHBACK:
                return 0x09;
            case REFUND:
                return 0x20;
            default:
                return 0x00;
        }
    }
}
