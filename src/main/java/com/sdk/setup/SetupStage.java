package com.sdk.setup;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.sdk.config.ProcessingConfig;

/**
 * Hands the transaction's SELECT PPSE response to the configuration that candidate building reads.
 */
public final class SetupStage implements DataSink<ProcessingConfig> {
    @Override
    public void process(SdkContext<ProcessingConfig> context) {
        context.getData().setDirectory(context.processingData().ppseResponse);
        context.proceed();
    }
}
