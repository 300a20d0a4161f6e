/*
 * Runs a nested chain over the current data. TvrFlowValidationTagStep checks the given tag against
 * the given range, proceeding when the tag is valid and rejecting otherwise. The next stage,
 * CardPresentFlow, fails the flow.
 */
package com.s.cb;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.s.ee.DataSink;
import com.s.ee.ConstantProvider;
import com.s.ee.SdkContext;
import com.s.p.StageChain;
import com.s.p.Stage;

import kotlin.ranges.IntRange;

public final class TvrFlowStage implements DataSink {
    private final EmvTag tag;

    private final IntRange range;

    @Override // com.s.ee.DataSink
    public final void handle(com.s.p.Chain pipeline, Object obj) {
        DataSink.DefaultImpls.execute(this, pipeline, (SdkContext) obj);
    }

    public TvrFlowStage(EmvTag tag, IntRange range) {
        this.tag = tag;
        this.range = range;
    }

    @Override // com.s.ee.DataSink
    public final void process(SdkContext context) {
        // ConstantProvider gives the nested stages the current data instead of data built through
        // CardDataFactory.
        context.runNested(new ConstantProvider(context.getData()), new StageChain().addStage((Stage) new TvrFlowValidationTagStep(this.tag, this.range)).addStage((Stage) new CardPresentFlow()));
    }
}
