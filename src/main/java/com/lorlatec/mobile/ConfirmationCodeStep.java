/*
 * Records a confirmation-code verification as the outcome when the mobile-only data shows the
 * check was performed and did not fail, then completes the chain. In every other case it leaves
 * the outcome alone and passes control on, so a later step can pick the method.
 */
package com.lorlatec.mobile;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.galvevik.terminal.CdCvmMobileOnlyData;

public final class ConfirmationCodeStep implements DataSink {

    @Override
    public void handle(com.s.p.Chain flow, Object context) {
        DataSink.DefaultImpls.run(this, flow, (SdkContext) context);
    }

    @Override
    public void process(final SdkContext sdkContext) {
        final CdCvmMobileOnlyData data = (CdCvmMobileOnlyData) sdkContext.getData();
        // A performed check that failed, or no check at all, falls through to proceed() with the
        // outcome untouched.
        if (data.isCcvPerformed && !data.isCcvPerformedAndFailed) {
            final ProcessingData processingData = sdkContext.processingData();
            // Only the verification method is filled in; every other positional field is null and
            // the long field is 0.
            processingData.outcomeParameters = new OutcomeParameters(
                    null,
                    null,
                    CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null);
            sdkContext.complete();
        } else {
            sdkContext.proceed();
        }
    }
}
