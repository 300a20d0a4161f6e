/*
 * Closes cardholder verification for mobile-only data. It accepts no verification as the outcome
 * when fallback to no CVM is allowed, no CVM is required and CVM is not required. Otherwise it
 * marks a failure in the terminal data and terminates through Terminable with reason CVM_FAILED.
 * Neither branch calls proceed(), so the chain goes no further than this step.
 */
package com.lorlatec.mobile;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.model.ByteInfo;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.flow.Terminable;
import com.lorlatec.step.TerminationReason;
import com.galvevik.terminal.CdCvmMobileOnlyData;

public final class MobileFallbackStep implements DataSink {

    @Override
    public void handle(com.s.p.Chain flow, Object context) {
        DataSink.DefaultImpls.run(this, flow, (SdkContext) context);
    }

    @Override
    public void process(SdkContext sdkContext) {
        final CdCvmMobileOnlyData data = (CdCvmMobileOnlyData) sdkContext.getData();
        if (data.isCvmFallbackToNoCvmAllowed && data.isNoCvmRequired && !data.isCvmRequired) {
            final ProcessingData processingData = sdkContext.processingData();
            processingData.outcomeParameters = new OutcomeParameters(
                    null,
                    null,
                    CardholderVerificationMethod.NO_CVM,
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
            // Bit 8 of the terminal verification results is set before terminate() runs, so the
            // failure is already recorded in the terminal data when the transaction ends.
            sdkContext.processingData().terminalData().verificationResults.set(ByteInfo.Bit.EIGHTH, true);
            Terminable.DefaultImpls.terminate(sdkContext, TerminationReason.CVM_FAILED, null, false, 6);
        }
    }
}
