package com.lorlatec.mobile;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.lorlatec.flow.Flow;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.terminal.CdCvmMobileData;

public final class ConfirmationCodeStep implements DataSink {

    @Override
    public void run(Flow flow, Object context) {
        DataSink.DefaultImpls.run(this, flow, (SdkContext) context);
    }

    @Override
    public void process(final SdkContext sdkContext) {
        final CdCvmMobileData data = (CdCvmMobileData) sdkContext.data();
        // An outcome is set only when a code is required and not yet verified; otherwise the next
        // step runs.
        if (data.confirmationCodeRequired && !data.confirmationCodeVerified) {
            final ProcessingData processingData = sdkContext.processingData();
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
                    null,
                    4091,
                    null);
            sdkContext.complete();
        } else {
            sdkContext.proceed();
        }
    }
}
