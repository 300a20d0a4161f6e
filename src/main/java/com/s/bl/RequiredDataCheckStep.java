package com.s.bl;

import com.sdk.chain.Chain;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

public final class RequiredDataCheckStep implements DataSink {
    @Override
    public final void process(Chain chain, Object obj) {
        DataSink.DefaultImpls.process(this, chain, (SdkContext) obj);
    }

    @Override
    public final void handle(SdkContext context) {
        // A null requiredData terminates, so later stages never see a GpoInput without it.
        if (((com.sdk.gpoinput.GpoInput) context.getInput()).requiredData == null) {
            context.terminate();
        } else {
            context.next();
        }
    }
}
