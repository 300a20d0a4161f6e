/*
 * Sends the UI request that prompts for a card, then passes control on in the chain. The request
 * comes from PresentCardState: on a restart with a stored restart request, that request is sent
 * again; otherwise a fresh PRESENT_CARD request with READY_TO_READ status and every other field
 * null is built.
 */
package com.s.cardpresentation;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.presentcard.PresentCardState;

public final class PresentCardStep implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdks) {
        PresentCardState builder = (PresentCardState) sdks.state();
        UiRequest uiRequest = builder.restartUiRequest;
        boolean restarted = builder.restarted;

        // The stored request is only reused on a restart
        if (!restarted || uiRequest == null) {
            // Example: restarted is true but restartUiRequest is null, so this branch still builds
            // the fresh request.
            uiRequest = new UiRequest(
                    UiRequest.MessageIdentifier.PRESENT_CARD,
                    UiRequest.Status.READY_TO_READ,
                    null,
                    null,
                    null,
                    null,
                    null
            );
        }

        sdks.getEvents().onUiRequest(uiRequest);
        sdks.proceed();
    }
}
