package com.galvevik.engine;

import com.s.ee.ContextProvider;
import com.s.ee.SdkContext;

/** A ContextProvider whose data comes from create(). */
public interface InputFactory<T> extends ContextProvider<T> {
    T create(SdkContext<T> context);

    @Override
    default T provide(SdkContext<T> context) {
        return create(context);
    }
}
