/*
 * Finishes the nested chain when the response is successful, and otherwise hands it to the next
 * stage, which in GpoValidationSink is GpoErrorStep.
 */
package com.sdk.gpovalidationstep;

import com.s.p.Chain;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

public final class SuccessCheckStep implements DataSink {
    @Override
    public final void handle(Chain chain, Object obj) {
        DataSink.DefaultImpls.process(this, chain, (SdkContext) obj);
    }

    @Override
    public final void process(SdkContext context) {
        com.sdk.options.ProcessingOptionsResponse response = (com.sdk.options.ProcessingOptionsResponse) context.getData();
        boolean isSuccess = response.isSuccessful();
        if (!isSuccess) {
            context.next();
        } else {
            context.finish();
        }
    }
}
