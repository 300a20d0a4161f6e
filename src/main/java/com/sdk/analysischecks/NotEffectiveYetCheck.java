/*
 * Sends the transaction online when the notEffectiveYet flag is set, and lets every other case
 * proceed.
 */
package com.sdk.analysischecks;

import com.sdk.analysisdata.TerminalActionAnalysisData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.p.Chain;
import lombok.val;

public final class NotEffectiveYetCheck implements DataSink {

    @Override
    public final void handle(Chain pipeline, Object input) {
        DataSink.DefaultImpls.dispatch(this, pipeline, (SdkContext) input);
    }

    @Override
    public void process(SdkContext context) {
        TerminalActionAnalysisData tlv = (TerminalActionAnalysisData) context.providedData();

        // No configured option is consulted here, unlike ExpiredApplicationCheck, so this flag
        // alone decides.
        if (tlv.notEffectiveYet) {
            context.goOnline();
        } else {
            context.proceed();
        }
    }
}
