/*
 * Pipeline stage that branches on a predicate over the context. On true it runs the `onTrue`
 * action and continues the chain. On false it runs the `onFalse` action and resets the chain
 * instead of proceeding.
 */
package com.s.conditional;

import com.s.p.Stage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConditionalStage<K> implements Stage<K> {
    private final Function1<K, Boolean> predicate;
    private final Function1<K, Unit> onTrue;
    private final Function1<K, Unit> onFalse;

    @Override public final void handle(com.s.p.Chain<? super K> chain, K context) {
        if (predicate.invoke(context)) {
            onTrue.invoke(context);
            chain.proceed(context);
        } else {
            onFalse.invoke(context);
            // On the false branch the chain is reset rather than continued, so no later stage
            // receives this context.
            chain.reset();
        }
    }

    public ConditionalStage(
            Function1<? super K, Boolean> predicate,
            Function1<? super K, Unit> onTrue,
            Function1<? super K, Unit> onFalse
    ) {
        // The constructor takes contravariant functions and narrows them to `K`, which is sound
        // because they are only ever invoked with a `K`.
        this.predicate = (Function1<K, Boolean>) predicate;
        this.onTrue = (Function1<K, Unit>) onTrue;
        this.onFalse = (Function1<K, Unit>) onFalse;
    }

}
