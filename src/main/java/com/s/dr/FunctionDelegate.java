/*
 * Acts as a property delegate: reading the property passes the owning object to the stored
 * function and returns that function's result.
 */
package com.s.dr;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class FunctionDelegate<E, K> {

    private final Function1<E, K> function;

    public FunctionDelegate(Function1<? super E, ? extends K> functionProvider) {
        function = (Function1<E, K>) functionProvider;
    }

    /**
     * The property reference is ignored, so the result depends only on the owner object.
     */
    public final K getValue(E store, KProperty<?> key) {
        return function.invoke(store);
    }
}
