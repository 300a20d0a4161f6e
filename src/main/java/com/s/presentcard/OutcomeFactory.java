package com.s.presentcard;

import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.flow.StateFactory;
import com.s.flow.StepContext;

public final class OutcomeFactory implements StateFactory {
    @Override
    public final Object create(StepContext sdks) {
        OutcomeParameters uiRequest;
        OutcomeParameters uiRequest1;
        // Both UI requests are null when no outcome parameters are stored. The restarted flag is
        // copied from session data.
        return new PresentCardState(sdks.sessionData().candidate,
                (uiRequest = sdks.sessionData().outcomeParameters) != null ? uiRequest.getUiRequestOnOutcome() : null,
                (uiRequest1 = sdks.sessionData().outcomeParameters) != null ? uiRequest1.getUiRequestOnRestart() : null,
                sdks.sessionData().restarted, (byte) 0
        );
    }
}
