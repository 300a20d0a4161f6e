/*
 * Transaction parameters type; each create call returns a new DefaultTransactionParametersBuilder.
 */
package com.s.eq;

import com.s.impl.DefaultTransactionParametersBuilder;

public interface TransactionParameters {

    static TransactionParametersBuilder create() {
        return new DefaultTransactionParametersBuilder();
    }
}
