/*
 * Handles an expired application according to two configured options; an application that is not
 * expired always proceeds.
 */
package com.sdk.analysischecks;

import com.sdk.analysisdata.TerminalActionAnalysisData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.p.Chain;
import lombok.val;

public final class ExpiredApplicationCheck implements DataSink {

    @Override
    public final void handle(Chain pipeline, Object input) {
        DataSink.DefaultImpls.dispatch(this, pipeline, (SdkContext) input);
    }

    @Override
    public void process(SdkContext context) {
        TerminalActionAnalysisData tlv = (TerminalActionAnalysisData) context.providedData();

        if (tlv.expiredApplication) {
            // The decline option is tested first, so with both options set the result is decline,
            // not online; with neither set the flow proceeds.
            if (tlv.declineIfCardExpired) {
                context.decline();
            } else if (tlv.processOnlineIfCardExpired) {
                context.goOnline();
            } else {
                context.proceed();
            }
        } else {
            context.proceed();
        }
    }
}
