/*
 * Enables the processing config and writes whether the GPO result was successful into its eighth
 * flag bit, then moves on.
 */
package com.sdk.gpooutcome;

import com.s.p.Chain;
import com.s.model.ByteInfo;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.sdk.gporesult.GpoResult;

public final class OutcomeIndicatorStep implements DataSink {
    @Override
    public final void handle(Chain chain, Object obj) {
        DataSink.DefaultImpls.process(this, chain, (SdkContext) obj);
    }

    @Override
    public final void process(SdkContext context) {
        com.sdk.config.ProcessingConfig outcome = context.processingData().processingConfig();
        outcome.setEnabled(true);
        // GpoResponseFlow runs this step in a chain fed by GpoResultProducer, so the cast to
        // GpoResult relies on that data.
        boolean success = ((GpoResult) context.getInput()).processing.isSuccessful();
        outcome.flags.set(ByteInfo.Bit.EIGHTH, success);
        context.next();
    }
}
