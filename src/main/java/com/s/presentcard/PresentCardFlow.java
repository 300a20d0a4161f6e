package com.s.presentcard;

import com.s.cardpresentation.ActivateCandidateStep;
import com.s.cardpresentation.AwaitCardStep;
import com.s.cardpresentation.CardDetectedStep;
import com.s.cardpresentation.PresentCardStep;
import com.s.chain.Chain;
import com.s.flow.ChainBuilder;
import com.s.flow.StateFactory;
import com.s.flow.Step;
import com.s.flow.StepContext;

/**
 * Runs the card presentation steps as a sub-flow over a PresentCardState that OutcomeFactory
 * builds from session data.
 */
public final class PresentCardFlow implements Step {
    private final StateFactory<PresentCardState> terminal;

    private PresentCardFlow(StateFactory<PresentCardState> terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(Chain chain, Object o) {
        Step.DefaultImpls.handle(this, chain, (StepContext) o);
    }

    @Override
    public final void execute(StepContext sdks) {

        // The order is fixed: activate the candidate, show the prompt, await the card, then handle
        // detection.
        sdks.runSubFlow(terminal, (Chain) new ChainBuilder<>()
                .add(new ActivateCandidateStep())
                .add(new PresentCardStep())
                .add(new AwaitCardStep())
                .add(new CardDetectedStep()));
    }

    public PresentCardFlow() {
        this((StateFactory) new OutcomeFactory());
    }

}
