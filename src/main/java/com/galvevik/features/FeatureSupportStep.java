package com.galvevik.features;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;

/**
 * The optional features need the card's feature descriptor: without one there is nothing more to
 * evaluate.
 */
public final class FeatureSupportStep implements DataSink<Object> {
    @Override
    public final void process(SdkContext<Object> context) {
        if (!context.processingData().hasFeatureDescriptor()) {
            context.finish();
            return;
        }
        context.proceed();
    }
}
