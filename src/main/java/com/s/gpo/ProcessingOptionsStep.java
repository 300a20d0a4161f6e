package com.s.gpo;

import com.gardatia.fill.DolValueStep;
import com.s.ee.ConstantProvider;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.p.StageChain;
import com.sdk.gpoflow.GpoResponseFlow;
import com.sdk.gpoinputflow.GpoInputFlow;
import com.sdk.gporequest.GpoRequestStep;
import com.sdk.processingstep.ProcessingDataStep;

/**
 * The kernel's GET PROCESSING OPTIONS step: checks the GPO input (FCI, PDOL), builds the processing
 * data and fills the PDOL's values from the transaction, sends GPO and checks its response, over
 * the transaction's processing data.
 */
public final class ProcessingOptionsStep implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object obj) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) obj);
    }

    @Override
    public final void process(SdkContext context) {
        context.runNested(new ConstantProvider(context.processingData()), new StageChain()
                .addStage(new GpoInputFlow())
                .addStage(new ProcessingDataStep())
                .addStage(new TerminalDataStep())
                .addStage(new DolValueStep())
                .addStage(new GpoRequestStep())
                .addStage(new GpoResponseFlow()));
    }
}
