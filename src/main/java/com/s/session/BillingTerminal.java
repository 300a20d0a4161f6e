/*
 * Builds the billing data for a transaction from the processing data, the transaction data and the
 * terminal configuration in the SDK context. It also keeps a static counter and cached random
 * value shared by all callers.
 */
package com.s.session;

import com.s.dx.ByteCodec;
import com.s.ee.ContextProvider;
import com.s.ee.SdkContext;
import com.sdk.model.Amount;
import com.sdk.util.DateFormats;

import java.util.Random;

public final class BillingTerminal implements ContextProvider {

    public static int counter;
    public static int cachedRandom;

    @Override
    public final Object provide(SdkContext context) {
        Amount cashbackAmount;
        return new BillingData(
                context.processingData().getApplicationData(),
                context.getTransactionData().getAmountAuthorized(),
                (cashbackAmount = context.getTransactionData().getCashbackAmount()) == null
                        ? new Amount(0.0)
                        : cashbackAmount,
                context.getConfig().getTerminalConfiguration().getCountryCode(),
                context.getTransactionData().getCurrency(),
                ByteCodec.parseHex(DateFormats.formatDate(context.getTransactionData().getTransactionDate())),
                context.getTransactionData().getType(),
                context.processingData().getEntryMode(),
                context.processingData().getTerminal().getCapabilities());
    }

    // Draws a new random value only once every 5090561 calls and returns the cached one otherwise.
    public static int nextCachedRandom() {
        int cycle = counter++;
        // The first call sees counter 0, so the remainder is 0 and a value is drawn. Calls 1
        // through 5090560 return the cached value, and call 5090561 draws again. After the int
        // counter wraps negative, the remainder is negative but still nonzero except at exact
        // multiples.
        int remainder = (cycle) % 5090561;
        if (remainder != 0) {
            return cachedRandom;
        }
        cachedRandom = new Random().nextInt();
        return cachedRandom;
    }
}
