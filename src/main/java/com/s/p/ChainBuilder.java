/*
 * Builder contract for assembling stages into a Chain, where Defaults supplies a subscribe that
 * wraps a callback as a stage.
 */
package com.s.p;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ChainBuilder<K> {

    ChainBuilder<K> subscribe(final Function1<? super K, Unit> callback);

    ChainBuilder<K> addStage(final Stage<K> stage);

    Chain<K> build();

    final class Defaults {

        /**
         * Adds a stage that passes the context to the callback
         */
        public static <K> ChainBuilder<K> subscribe(final ChainBuilder<K> builder, final Function1<? super K, Unit> callback) {
            // The wrapped stage never calls chain.proceed, so the chain halts there unless
            // something else proceeds.
            return builder.addStage(new Stage<K>() {
                @Override
                public final void handle(Chain<? super K> chain, K context) {
                    callback.invoke(context);
                }
            });
        }

    }

}
