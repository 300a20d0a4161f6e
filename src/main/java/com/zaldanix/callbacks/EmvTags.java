package com.zaldanix.callbacks;

/**
 * The EMV data of the transaction, tag by tag: each value as the card, the terminal or the
 * processing holds it.
 */
public interface EmvTags {
    byte[] amountAuthorised();

    byte[] applicationCryptogram();

    byte[] applicationInterchangeProfile();

    byte[] applicationExpirationDate();

    byte[] applicationLabel();

    byte[] applicationPan();

    byte[] panSequenceNumber();

    byte[] applicationPreferredName();

    byte[] applicationTransactionCounter();

    byte[] applicationUsageControl();

    byte[] applicationVersionNumber();

    byte[] cryptogramInformationData();

    byte[] cvmResults();

    byte[] dedicatedFileName();

    byte[] issuerApplicationData();

    byte[] issuerCodeTableIndex();

    byte[] terminalCapabilities();

    byte[] terminalCountryCode();

    byte[] terminalType();

    byte[] terminalVerificationResults();

    byte[] transactionCategoryCode();

    byte[] transactionDate();

    byte[] transactionType();

    byte[] unpredictableNumber();

    byte[] availableOfflineSpendingAmount();

    byte[] applicationCurrencyCode();

    byte[] tagValue(int config);
}
