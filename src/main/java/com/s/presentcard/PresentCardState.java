package com.s.presentcard;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/**
 * What the card presentation steps work on: the candidates to activate, the UI requests of the
 * last outcome and of a restart, and whether this pass is a restart.
 */
public final class PresentCardState {
    public final CandidateList candidates;
    public final UiRequest outcomeUiRequest;
    public final UiRequest restartUiRequest;
    public final boolean restarted;
    public final byte reserved;

    public PresentCardState(CandidateList candidates, UiRequest outcomeUiRequest,
                            UiRequest restartUiRequest, boolean restarted, byte reserved) {
        this.candidates = candidates;
        this.outcomeUiRequest = outcomeUiRequest;
        this.restartUiRequest = restartUiRequest;
        this.restarted = restarted;
        this.reserved = reserved;
    }
}
