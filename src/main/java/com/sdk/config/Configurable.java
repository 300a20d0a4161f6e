/*
 * Interface with no methods, holding only a shared Companion singleton constant.
 */
package com.sdk.config;

public interface Configurable {
    Companion instance = Companion.INSTANCE;

    public final static class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
