/*
 * Reacts to a TC cryptogram whose offline data authentication was not performed or whose CDA
 * failed; every other input proceeds.
 */
package com.sdk.analysischecks;

import com.sdk.analysisdata.TerminalActionAnalysisData;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.p.Chain;
import lombok.val;

public final class OfflineAuthenticationCheck implements DataSink {

    @Override
    public final void handle(Chain pipeline, Object input) {
        DataSink.DefaultImpls.dispatch(this, pipeline, (SdkContext) input);
    }

    @Override
    public void process(SdkContext context) {
        TerminalActionAnalysisData tlv = (TerminalActionAnalysisData) context.providedData();

        if (tlv.isTc) {
            if (tlv.offlineDataAuthenticationWasNotPerformed ||
                    tlv.cdaFailed) {
                // Switching interface wins over going online when both options are set; with
                // neither set the failure is tolerated and the flow proceeds. Unlike AacCheck,
                // either failure flag alone reaches this branch.
                if (tlv.switchOtherInterfaceIfOdaFailed) {
                    context.switchInterface();
                } else if (tlv.processOnlineIfCdaFailed) {
                    context.goOnline();
                } else {
                    context.proceed();
                }
            } else {
                context.proceed();
            }
        } else {
            context.proceed();
        }
    }
}
