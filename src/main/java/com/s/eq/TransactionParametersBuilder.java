/*
 * Fluent builder for TransactionParameters that takes the AID, a Currency, the amount as raw bytes
 * and terminal data, with each setter returning the builder before build produces the parameters.
 */
package com.s.eq;

import java.util.Currency;

/**
 * The payment builder.
 */
public interface TransactionParametersBuilder {

    TransactionParametersBuilder withAid(byte[] aid);

    TransactionParameters build();

    TransactionParametersBuilder withCurrency(Currency currency);

    TransactionParametersBuilder withAmount(byte[] amount);

    TransactionParametersBuilder withTerminalData(byte[] terminalData);
}
