package com.s.api;

import com.s.ex.TransactionType;

/**
 * Builds the Mobile POS configuration of a transaction.
 */
public interface ConfigBuilder {
    ConfigBuilder withTransactionType(TransactionType transactionType);

    ConfigBuilder withAmountAuthorised(byte[] amountAuthorised);

    ConfigBuilder withTag(int key, byte[] value);

    MobileConfig build();
}
