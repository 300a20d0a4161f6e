package com.s.cb;

import com.talrolio.mpos.sdk.core.emv.tlv.Connect;
import com.s.engine.DataFactory;
import com.s.ee.DataSink;
import com.s.engine.ExistingDataFactory;
import com.s.ee.SdkContext;
import com.s.engine.StageChain;
import com.s.pipeline.Pipeline;
import com.s.p.Stage;

import kotlin.ranges.IntRange;

/**
 * Runs a nested chain that checks one configured tag against a fixed range.
 */
public final class TvrFlowStage implements DataSink {
    private final Connect tlvConnect;

    private final IntRange range;

    @Override // com.s.ee.DataSink
    public final void execute(Pipeline pipeline, Object obj) {
        DataSink.Dispatch.execute(this, pipeline, (SdkContext) obj);
    }

    public TvrFlowStage(Connect tlvConnect, IntRange range) {
        this.tlvConnect = tlvConnect;
        this.range = range;
    }

    @Override // com.s.ee.DataSink
    public final void process(SdkContext context) {
        // Reuses the current data, so the tag step reads the same CardData. CardPresentFlow
        // follows it in the chain.
        context.start((DataFactory) new ExistingDataFactory(context.getData()), (Pipeline) new StageChain().then((Stage) new TvrFlowValidationTagStep(this.tlvConnect, this.range)).then((Stage) new CardPresentFlow()));
    }
}
