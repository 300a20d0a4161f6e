/*
 * Terminates the chain when the MandatoryCheckData in the context has no terminal value, and
 * otherwise passes control to the next stage.
 */
package com.s.bl;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;

public final class RequiredDataCheckStep implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object obj) {
        DataSink.DefaultImpls.process(this, chain, (SdkContext) obj);
    }

    @Override
    public final void process(SdkContext context) {
        if (((com.s.tlvdata.MandatoryCheckData) context.getData()).getTerminal() == null) {
            context.terminate();
        } else {
            context.next();
        }
    }
}
