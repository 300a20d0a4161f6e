package com.sdk.gpovalidationstep;

import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.sdk.chain.Chain;
import com.s.ee.DataSink;
import com.sdk.flow.Outcomes;
import com.s.ee.SdkContext;

public final class GpoErrorStep implements DataSink {
    @Override
    public final void process(Chain chain, Object obj) {
        DataSink.DefaultImpls.process(this, chain, (SdkContext) obj);
    }

    @Override
    public final void handle(SdkContext context) {
        com.sdk.response.GpoResponse response = (com.sdk.response.GpoResponse) context.getInput();
        GetProcessingOptionsError gpoError = response.error;
        // A null error means the card reported none, so the flow proceeds. The mask 7 sets all
        // three preceding arguments to their defaults.
        if (gpoError != null) {
            // Both command-not-allowed variants, with or without a display, ask to try again with
            // CD_CVM. Any other error terminates.
            if (gpoError.isErrorCommandNotAllowedDisplayNotPresent() || gpoError.isErrorCommandNotAllowedDisplayPresent()) {
                Object[] objArr = new Object[1];
                objArr[0] = gpoError.getStatusWord();
                context.tryAgain(TryAgainOutcomeType.CD_CVM);
                return;
            }
            Object[] objArr2 = new Object[1];
            objArr2[0] = gpoError.getStatusWord();
            context.terminate();
            return;
        }
        Outcomes.Defaults.proceed((Outcomes) context, 0, null, false, 7);
    }
}
