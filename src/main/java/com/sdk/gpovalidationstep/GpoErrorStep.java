/*
 * Maps the response's GPO error to a chain action. Either "command not allowed" variant asks for a
 * retry with the CD_CVM outcome, any other error terminates, and no error proceeds.
 */
package com.sdk.gpovalidationstep;

import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.s.p.Chain;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

public final class GpoErrorStep implements DataSink {
    @Override
    public final void handle(Chain chain, Object obj) {
        DataSink.DefaultImpls.process(this, chain, (SdkContext) obj);
    }

    @Override
    public final void process(SdkContext context) {
        com.sdk.options.ProcessingOptionsResponse response = (com.sdk.options.ProcessingOptionsResponse) context.getData();
        GetProcessingOptionsError gpoError = response.error;
        if (gpoError != null) {
            if (gpoError.isErrorCommandNotAllowedDisplayNotPresent() || gpoError.isErrorCommandNotAllowedDisplayPresent()) {
                context.tryAgain(TryAgainOutcomeType.CD_CVM);
                return;
            }
            context.terminate();
            return;
        }
        // Reached only when response.error is null. SuccessCheckStep runs first and passes control
        // here only when the response was not successful.
        context.proceed();
    }
}
