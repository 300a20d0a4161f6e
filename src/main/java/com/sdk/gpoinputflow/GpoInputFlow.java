package com.sdk.gpoinputflow;

import com.sdk.chain.Chain;
import com.s.p.Stage;
import com.sdk.flow.DataProducer;
import com.s.ee.DataSink;
import com.sdk.flow.Pipeline;
import com.s.ee.SdkContext;
import com.sdk.gpoinput.GpoInput;
import com.s.tlvdata.TlvDataBuilder;

/**
 * Sink that runs the input-side chain on a GpoInput produced by the terminal producer.
 */
public final class GpoInputFlow implements DataSink {
    private final DataProducer<GpoInput> terminal;

    public GpoInputFlow() {
        this((DataProducer) new TlvDataBuilder());
    }

    private GpoInputFlow(DataProducer<GpoInput> terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void process(Chain chain, Object obj) {
        DataSink.DefaultImpls.process(this, chain, (SdkContext) obj);
    }

    @Override
    public final void handle(SdkContext context) {
        // Order matters: flags are reset first, then the input is prepared. Missing requiredData
        // or empty extraTlv content ends the chain before OnlineCryptogramStep can set anything.
        context.runChain(this.terminal, (Chain) new Pipeline().then((Stage) new com.s.bl.ResetFlagsStep()).then((Stage) new com.sdk.gpoinputstep.InputPreparationStep()).then((Stage) new com.s.bl.RequiredDataCheckStep()).then((Stage) new com.sdk.gpoinputstep.InputValidationStep()).then((Stage) new com.s.bl.TlvContentCheckStep()).then((Stage) new com.s.bl.OnlineCryptogramStep()));
    }
}
