package com.sdk.processingstep;

import com.s.p.Chain;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

public final class ProcessingDataStep implements DataSink {
    @Override
    public final void handle(Chain chain, Object obj) {
        DataSink.DefaultImpls.process(this, chain, (SdkContext) obj);
    }

    @Override
    public final void process(SdkContext context) {
        // getTagStore() runs before next(), so every later stage sees the tag store it makes.
        context.getProcessingData().getTagStore();
        context.next();
    }
}
