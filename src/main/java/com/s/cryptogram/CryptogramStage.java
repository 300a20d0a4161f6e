package com.s.cryptogram;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.engine.DataFactory;
import com.s.ee.DataSink;
import com.s.engine.OutcomeHandler;
import com.s.ee.SdkContext;
import com.s.engine.StageChain;
import com.s.pipeline.Pipeline;
import com.s.p.Stage;

public final class CryptogramStage implements DataSink {
    @Override // com.s.ee.DataSink
    public final void execute(Pipeline pipeline, Object obj) {
        DataSink.Dispatch.execute(this, pipeline, (SdkContext) obj);
    }

    @Override // com.s.ee.DataSink
    public final void process(SdkContext context) {
        // Without a card response there is nothing to check, so the flow completes with code 7
        // before any CardData is built.
        if (((ProcessingData) context.getData()).at_2 == null) {
            OutcomeHandler.Defaults.complete((OutcomeHandler) context, 0, null, false, 7);
        } else {
            // Order: AFL length, then cryptogram presence, then common checks.
            context.start((DataFactory) new com.s.cardprofile.CardDataFactory(), (Pipeline) new StageChain().then((Stage) new com.s.afl.ApplicationFileLocatorLengthCheck()).then((Stage) new IsApplicationCryptogramPresentStep()).then((Stage) new com.s.checks.CommonCheck()));
        }
    }
}
