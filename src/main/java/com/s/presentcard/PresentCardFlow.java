/*
 * Runs the card presentation sequence as a nested chain on a PresentCardState from the provider
 * given at construction, which is OutcomeFactory by default. Four steps are added in order:
 * ActivateCandidateStep clears the candidate list unless restarted, PresentCardStep emits the
 * prompt, then AwaitCardStep and CardDetectedStep follow.
 */
package com.s.presentcard;

import com.s.cardpresentation.ActivateCandidateStep;
import com.s.cardpresentation.AwaitCardStep;
import com.s.cardpresentation.CardDetectedStep;
import com.s.cardpresentation.PresentCardStep;
import com.s.ee.ContextProvider;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.p.Chain;
import com.s.p.StageChain;

public final class PresentCardFlow implements DataSink {
    private final ContextProvider<PresentCardState> terminal;

    private PresentCardFlow(ContextProvider<PresentCardState> terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdks) {

        // Each call builds new step instances, so no step object is shared between runs.
        sdks.runNested(terminal, new StageChain()
                .addStage(new ActivateCandidateStep())
                .addStage(new PresentCardStep())
                .addStage(new AwaitCardStep())
                .addStage(new CardDetectedStep()));
    }

    public PresentCardFlow() {
        this((ContextProvider) new OutcomeFactory());
    }

}
