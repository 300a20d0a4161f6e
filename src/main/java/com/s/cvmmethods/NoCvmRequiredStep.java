package com.s.cvmmethods;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;

/**
 * No CVM is required for this transaction: the outcome is no CVM unless a later step finds a
 * CD-CVM that the device performed.
 */
public final class NoCvmRequiredStep implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdks) {
        sdks.processingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.NO_CVM, null, null, null, null, null, null, null, 0L, null);
        sdks.proceed();
    }
}
