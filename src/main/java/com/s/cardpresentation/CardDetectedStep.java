package com.s.cardpresentation;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;

/**
 * A card answered the polling: the flow goes on to combination selection with it.
 */
public final class CardDetectedStep implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdks) {
        sdks.proceed();
    }
}
