package com.s.cardpresentation;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;

/**
 * Waits for the card after the present-card prompt. The reader polls for it outside the kernel and
 * runs this flow once a card answers, so the step hands on.
 */
public final class AwaitCardStep implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdks) {
        sdks.proceed();
    }
}
