/*
 * Builds the PresentCardState for the present-card flow from processingData. It passes the
 * candidate list, the outcome parameters' UI requests for outcome and for restart, the restart
 * flag, and a zero byte.
 */
package com.s.presentcard;

import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.ee.ContextProvider;
import com.s.ee.SdkContext;

public final class OutcomeFactory implements ContextProvider {
    @Override
    public final Object provide(SdkContext sdks) {
        OutcomeParameters uiRequest;
        OutcomeParameters uiRequest1;
        // Both UI requests fall back to null when outcomeParameters is null.
        return new PresentCardState(sdks.processingData().candidateList,
                (uiRequest = sdks.processingData().outcomeParameters) != null ? uiRequest.getUiRequestOnOutcome() : null,
                (uiRequest1 = sdks.processingData().outcomeParameters) != null ? uiRequest1.getUiRequestOnRestart() : null,
                sdks.processingData().restart, (byte) 0
        );
    }
}
