package com.galvevik.features;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;

/**
 * The follow-up stage of the optional features; it only lets the flow go on.
 */
public final class FollowUpStep implements DataSink<Object> {
    @Override
    public final void process(SdkContext<Object> context) {
        context.proceed();
    }
}
