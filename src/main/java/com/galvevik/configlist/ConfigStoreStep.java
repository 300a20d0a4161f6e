package com.galvevik.configlist;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;

/**
 * Ends the configuration sub-flow once ConfigListStep has written the values into the records of
 * the shared list.
 */
public final class ConfigStoreStep implements DataSink<Object> {
    @Override
    public final void process(SdkContext<Object> context) {
        context.proceed();
    }
}
