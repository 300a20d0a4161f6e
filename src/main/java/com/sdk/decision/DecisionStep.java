/*
 * Pipeline step that runs three decision checks in a nested run, fed by a DecisionDataProvider; it
 * mirrors SeedCounter's structure, with the public constructor supplying the default provider.
 */
package com.sdk.decision;

import com.s.ee.DataSink;
import com.sdk.flow.PipelineBuilder;
import com.s.ee.SdkContext;
import com.s.p.Chain;

public final class DecisionStep implements DataSink {

    private final DecisionDataProvider dataProvider;

    private DecisionStep(DecisionDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public final void handle(Chain pipeline, Object input) {
        DataSink.DefaultImpls.dispatch(this, pipeline, (SdkContext) input);
    }

    public DecisionStep() {
        this(new DecisionDataProvider());
    }

    @Override
    public void process(SdkContext context) {
        // The checks are registered in this order: initial, intermediate, then final.
        context.runNested(dataProvider,
                new PipelineBuilder()
                .add(new com.sdk.decisionchecks.InitialCheck())
                .add(new com.sdk.decisionchecks.IntermediateCheck())
                .add(new com.sdk.decisionchecks.FinalCheck())
        );
    }
}
