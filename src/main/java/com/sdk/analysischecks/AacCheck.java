/*
 * Decides what an AAC cryptogram leads to, reading the flags built by
 * TerminalActionAnalysisDataProvider; any other cryptogram passes on to the next check.
 */
package com.sdk.analysischecks;

import com.sdk.analysisdata.TerminalActionAnalysisData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.p.Chain;
import lombok.val;

public final class AacCheck implements DataSink {

    @Override
    public final void handle(Chain pipeline, Object input) {
        DataSink.DefaultImpls.dispatch(this, pipeline, (SdkContext) input);
    }

    @Override
    public void process(SdkContext context) {
        TerminalActionAnalysisData tlv = (TerminalActionAnalysisData) context.providedData();

        if (tlv.isAAC) {
            // All three conditions must hold; for example an AAC with the limit reached but CDA
            // failed still declines.
            if (tlv.pidLimitReached &&
                    !tlv.offlineDataAuthenticationWasNotPerformed &&
                    !tlv.cdaFailed) {
                context.handlePidLimitReached();
            } else {
                context.decline();
            }
        } else {
            context.proceed();
        }
    }
}
