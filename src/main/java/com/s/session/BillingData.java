package com.s.session;

import com.s.ex.TransactionType;
import com.sdk.model.Amount;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilities;

import java.util.Currency;

/**
 * The transaction's data as the billing step needs it: amounts, currency, date (YYMMDD, BCD) and
 * type, with the card's application data, the entry mode and the terminal's country and
 * capabilities.
 */
public final class BillingData {
    public final byte[] applicationData;
    public final Amount amountAuthorized;
    public final Amount cashbackAmount;
    public final String countryCode;
    public final Currency currency;
    public final byte[] transactionDate;
    public final TransactionType type;
    public final byte[] entryMode;
    public final TerminalCapabilities capabilities;

    public BillingData(byte[] applicationData, Amount amountAuthorized, Amount cashbackAmount,
                       String countryCode, Currency currency, byte[] transactionDate,
                       TransactionType type, byte[] entryMode, TerminalCapabilities capabilities) {
        this.applicationData = applicationData;
        this.amountAuthorized = amountAuthorized;
        this.cashbackAmount = cashbackAmount;
        this.countryCode = countryCode;
        this.currency = currency;
        this.transactionDate = transactionDate;
        this.type = type;
        this.entryMode = entryMode;
        this.capabilities = capabilities;
    }
}
