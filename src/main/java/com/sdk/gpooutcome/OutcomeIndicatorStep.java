package com.sdk.gpooutcome;

import com.sdk.chain.Chain;
import com.sdk.flags.ByteFlags;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.sdk.gporesult.GpoResult;

public final class OutcomeIndicatorStep implements DataSink {
    @Override
    public final void process(Chain chain, Object obj) {
        DataSink.DefaultImpls.process(this, chain, (SdkContext) obj);
    }

    @Override
    public final void handle(SdkContext context) {
        com.sdk.outcome.OutcomeParameters outcome = context.getProcessingData().You();
        Object[] objArr0 = new Object[1];
        objArr0[0] = outcome;
        // The outcome is enabled on every pass. The EIGHTH bit then follows isSuccessful(), set on
        // success and cleared otherwise.
        outcome.setEnabled(true);
        boolean success = ((GpoResult) context.getInput()).processing.isSuccessful();
        Object[] objArr = new Object[1];
        objArr[0] = outcome;
        outcome.flags.set(ByteFlags.Bit.EIGHTH, success);
        context.next();
    }
}
