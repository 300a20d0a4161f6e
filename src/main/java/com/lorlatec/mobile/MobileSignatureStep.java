/*
 * Chooses signature as the verification outcome for mobile-only data when fallback to signature is
 * allowed and signature is supported, then completes the chain. Otherwise it leaves the outcome
 * unset and passes control to the next step.
 */
package com.lorlatec.mobile;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.galvevik.terminal.CdCvmMobileOnlyData;

public final class MobileSignatureStep implements DataSink {

    @Override
    public void handle(com.s.p.Chain flow, Object context) {
        DataSink.DefaultImpls.run(this, flow, (SdkContext) context);
    }

    @Override
    public void process(SdkContext sdkContext) {
        final CdCvmMobileOnlyData data = (CdCvmMobileOnlyData) sdkContext.getData();
        // Both flags must be true; if either is false the step falls through to proceed().
        if (data.isCvmFallbackToSignatureAllowed && data.isSignatureSupported) {
            ProcessingData processingData = sdkContext.processingData();
            processingData.outcomeParameters = new OutcomeParameters(
                    null,
                    null,
                    CardholderVerificationMethod.SIGNATURE,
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
