package com.s.cdcvmresult;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;

/**
 * The consumer device verified the cardholder (CD-CVM performed): the outcome's CVM is the
 * confirmation code verified on the device.
 */
public final class CdCvmCompletionStep implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdks) {
        sdks.processingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, null, null, null, null, null, null, null, 0L, null);
        sdks.proceed();
    }
}
