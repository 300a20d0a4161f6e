/*
 * Runs the GPO input checks as a nested chain whose data comes from a TlvDataBuilder. Flags are
 * reset first, then the DF name, required-data, application-label and TLV-content checks run, and
 * the online-cryptogram flag is set last.
 */
package com.sdk.gpoinputflow;

import com.s.p.Chain;
import com.s.p.Stage;
import com.s.ee.ContextProvider;
import com.s.ee.DataSink;
import com.s.p.StageChain;
import com.s.ee.SdkContext;
import com.s.tlvdata.MandatoryCheckData;
import com.s.tlvdata.TlvDataBuilder;

public final class GpoInputFlow implements DataSink {
    /**
     * Supplies the data object that each nested stage reads; the public constructor uses a new
     * TlvDataBuilder here.
     */
    private final ContextProvider<MandatoryCheckData> terminal;

    public GpoInputFlow() {
        this((ContextProvider) new TlvDataBuilder());
    }

    private GpoInputFlow(ContextProvider<MandatoryCheckData> terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void handle(Chain chain, Object obj) {
        DataSink.DefaultImpls.process(this, chain, (SdkContext) obj);
    }

    @Override
    public final void process(SdkContext context) {
        context.runNested(this.terminal, new StageChain().addStage((Stage) new com.s.bl.ResetFlagsStep()).addStage((Stage) new com.s.tagcheck.DedicatedFileNameCheck()).addStage((Stage) new com.s.bl.RequiredDataCheckStep()).addStage((Stage) new com.s.tagcheck.ApplicationLabelCheck()).addStage((Stage) new com.s.bl.TlvContentCheckStep()).addStage((Stage) new com.s.bl.OnlineCryptogramStep()));
    }
}
