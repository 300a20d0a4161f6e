/*
 * Runs card-data processing as one data sink. Each process call builds a fresh four-stage chain
 * and passes it to the context together with a CardDataSource, which acts as the data provider for
 * those stages.
 */
package com.galvevik.carddata;

import com.galvevik.finalstage.FinalCardDataStage;
import com.galvevik.firststage.FirstCardDataStage;
import com.galvevik.flow.ChainBuilder;
import com.galvevik.flow.DataProvider;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.galvevik.pipeline.Chain;
import com.s.p.Stage;
import com.galvevik.secondstage.SecondCardDataStage;
import com.galvevik.source.CardDataSource;
import com.galvevik.thirdstage.ThirdCardDataStage;

public final class CardDataStep implements DataSink {
    private final CardDataSource step;

    private CardDataStep(CardDataSource step) {
        this.step = step;
    }

    @Override
    public void handle(com.s.p.Chain chain, Object input) {
        // Narrows the untyped input to SdkContext before delegating to the interface's default
        // handling, so any other input type fails here with a ClassCastException.
        DataSink.DefaultImpls.handle(this, chain, (SdkContext) input);
    }

    public CardDataStep() {
        this(new CardDataSource());
    }

    @Override
    public void process(SdkContext context) {
        // Stages are added in order, from first through final.
        ChainBuilder stage = new ChainBuilder()
                .add((Stage) new FirstCardDataStage())
                .add((Stage) new SecondCardDataStage())
                .add((Stage) new ThirdCardDataStage())
                .add((Stage) new FinalCardDataStage());

        context.run((DataProvider) step, (Chain) stage);
    }
}
