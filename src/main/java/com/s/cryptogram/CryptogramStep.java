package com.s.cryptogram;

import com.s.ee.ConstantProvider;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.p.StageChain;

/**
 * The kernel's cryptogram step: runs CryptogramStage over the transaction's processing data.
 */
public final class CryptogramStep implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object obj) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) obj);
    }

    @Override
    public final void process(SdkContext context) {
        context.runNested(new ConstantProvider(context.processingData()), new StageChain().addStage(new CryptogramStage()));
    }
}
