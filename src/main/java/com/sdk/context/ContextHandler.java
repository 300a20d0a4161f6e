package com.sdk.context;

import com.s.ee.ContextProvider;
import com.s.ee.SdkContext;

/** A ContextProvider that builds its data in handle (provide = handle). */
public interface ContextHandler<T> extends ContextProvider<T> {
    T handle(SdkContext<T> context);

    @Override
    default T provide(SdkContext<T> context) {
        return handle(context);
    }
}
