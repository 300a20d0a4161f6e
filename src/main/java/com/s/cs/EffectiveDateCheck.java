/*
 * Records in the seventh date-check bit whether the card's effective date lies strictly before the
 * transaction date, then always proceeds.
 */
package com.s.cs;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.model.ByteInfo;
import com.sdk.date.EffectiveDate;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

import java.util.Date;

public final class EffectiveDateCheck implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdkContext) {
        boolean effective;
       ProcessingData processingData = sdkContext.getProcessingData();
        EffectiveDate effectiveDateElement = processingData.getEffectiveDate();



            if (effectiveDateElement != null) {

                Date transactionDate = sdkContext.getTransactionData().getTransactionDate();
                 Date effectiveDate = effectiveDateElement.getDate();
                 // The comparison is strict, so an effective date equal to the transaction date
                 // yields false, as does an element whose date is null.
                 effective = effectiveDate != null ? effectiveDate.before(transactionDate) : false;
            } else {
                // With no effective-date element at all, the check counts as passed.
                effective = true;

            }



        sdkContext.processingData().getVerificationResults().dateChecks.set(ByteInfo.Bit.SEVENTH, effective);

        sdkContext.proceed();
    }
}
