package com.s.cardpresentation;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.s.chain.Chain;
import com.s.flow.Step;
import com.s.flow.StepContext;
import com.s.presentcard.PresentCardState;

public final class PresentCardStep implements Step {
    @Override
    public final void handle(Chain chain, Object o) {
        Step.DefaultImpls.handle(this, chain, (StepContext) o);
    }

    @Override
    public final void execute(StepContext sdks) {
        // On a restart with a stored request, that request is shown again. Otherwise a fresh
        // present card prompt with ready to read status is built.
        PresentCardState builder = (PresentCardState) sdks.state();
        UiRequest uiRequest = builder.restartUiRequest;
        boolean restarted = builder.restarted;

        // The stored request is only reused on a restart
        if (!restarted || uiRequest == null) {
            uiRequest = new UiRequest(
                    UiRequest.MessageIdentifier.PRESENT_CARD,
                    UiRequest.Status.READY_TO_READ,
                    null,
                    null,
                    null,
                    null,
                    null,
                    124,
                    null
            );
        }
        Object[] arguments = {Boolean.valueOf(restarted)};

        // The prompt is requested before proceeding, so the following steps run after the UI call.
        sdks.showUi(uiRequest);
        sdks.proceed();
    }
}
