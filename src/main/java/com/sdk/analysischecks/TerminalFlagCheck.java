/*
 * Declines when any of three terminal-side flags is set, regardless of cryptogram type or
 * configuration; otherwise it proceeds.
 */
package com.sdk.analysischecks;

import com.sdk.analysisdata.TerminalActionAnalysisData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.p.Chain;
import lombok.val;

public final class TerminalFlagCheck implements DataSink {

    @Override
    public final void handle(Chain pipeline, Object input) {
        DataSink.DefaultImpls.dispatch(this, pipeline, (SdkContext) input);
    }

    @Override
    public void process(SdkContext context) {
        TerminalActionAnalysisData tlv = (TerminalActionAnalysisData) context.providedData();

        // These flags come from status bit five, the exception-file result and terminal bit six,
        // as mapped in TerminalActionAnalysisDataProvider.
        if (tlv.requestedServiceNotAllowedForCardProduct ||
                tlv.cardAppearsOnTerminalExceptionFile ||
                tlv.iccDataMissing) {
            context.decline();
        } else {
            context.proceed();
        }
    }
}
