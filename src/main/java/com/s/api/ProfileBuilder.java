package com.s.api;

import com.s.ex.CvmCapability;
import com.s.ex.Scheme;
import com.s.ex.TransactionType;

/**
 * Builds a transaction profile for a scheme, transaction type and CVM.
 */
public interface ProfileBuilder {
    ProfileBuilder withScheme(Scheme scheme);

    ProfileBuilder withTransactionType(TransactionType transactionType);

    ProfileBuilder withOption(CvmCapability option);

    ProfileBuilder withDf8124(byte[] value);

    ProfileBuilder withDf8125(byte[] value);

    ProfileBuilder withDf8126(byte[] value);

    ProfileBuilder withTag(int tag, byte[] value);

    ProfileBuilder withCustomData(byte[] value);

    Profile build();
}
