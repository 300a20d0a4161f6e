/*
 * Runs the cardholder-verification action as one step of a chain when the CvmData carried by the
 * context calls for it, and otherwise completes the chain at this step.
 */
package com.lorlatec.cvm;

import com.s.be.CvmData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

public final class CvmRequiredStep implements DataSink {

    @Override
    public void handle(com.s.p.Chain flow, Object context) {
        DataSink.DefaultImpls.run(this, flow, (SdkContext) context);
    }

    @Override
    public void process(SdkContext sdkContext) {
        final CvmData data = (CvmData) sdkContext.data();
        if (data.cvmRequirement.isRequired()) {
            runAction(sdkContext);
        } else if (data.cardFlags.isEighthPrimary() || data.cardFlags.isSeventhPrimary()) {
            runAction(sdkContext);
        } else {
            sdkContext.complete();
        }
    }

    private static void runAction(final SdkContext<CvmData> sdkContext) {
        sdkContext.data().action.execute();
        sdkContext.proceed();
    }
}
