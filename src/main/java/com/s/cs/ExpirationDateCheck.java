/*
 * Records in the sixth date-check bit whether the card's expiration date lies strictly after the
 * transaction date. A missing expiration element fails the chain instead, and the bit is not set.
 */
package com.s.cs;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.model.ByteInfo;
import com.sdk.date.EffectiveDate;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

import java.util.Date;

public final class ExpirationDateCheck implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdkContext) {

        ProcessingData processingData = sdkContext.getProcessingData();
        EffectiveDate expirationDate = processingData.getExpirationDate();
        if (expirationDate == null) {
            sdkContext.fail();
        } else {
            Date transactionDate = sdkContext.getTransactionData().getTransactionDate();
            Date exp = expirationDate.getDate();
            // Expiring on the transaction date itself gives false because after is strict; a null
            // parsed date also gives false.
            boolean notExpired = exp != null ? exp.after(transactionDate) : false;

            sdkContext.processingData().getVerificationResults().dateChecks.set(ByteInfo.Bit.SIXTH, notExpired);

            sdkContext.proceed();
        }
    }

    public static int cachedTotal;
    public static int counter;

    // Refreshes the cached total memory once every 6154524 calls
    public static final int sample() {
       int current = counter;
       counter ++;
       // The first call, with counter at 0, always refreshes, and min caps totalMemory at
       // Integer.MAX_VALUE so the int cast cannot turn negative.
       if(current % 6154524 == 0)
           cachedTotal = (int) Math.min(Runtime.getRuntime().totalMemory(), (long) Integer.MAX_VALUE);
       return cachedTotal;

    }

}
