/*
 * A pipeline stage that only calls proceed, so the next stage runs with the context untouched.
 */
package com.gardatia.passthrough;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;

public final class PassThroughStep implements DataSink {
    @Override // com.s.ee.DataSink
    public final void handle(com.s.p.Chain chain, Object content) {
        DataSink.Defaults.dispatch(this, chain, (SdkContext) content);
    }

    @Override // com.s.ee.DataSink
    public final void process(SdkContext context) {
        context.proceed();
    }
}
