/*
 * Pipeline stage that reads the connectivity availability flag from the processing data and then
 * passes control straight to the next stage.
 */
package com.s.cj;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;

public final class AvailabilityStep implements DataSink {
    @Override public void handle(com.s.p.Chain chain, Object context) {
        DataSink.DefaultImpls.handle(this, chain, (SdkContext) context);
    }

    @Override
    public final void process(SdkContext context) {
        (new Object[1])[0] = context.processingData().connectivity.isAvailable();
        context.proceed();
    }
}
