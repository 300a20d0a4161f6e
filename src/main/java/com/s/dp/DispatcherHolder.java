package com.s.dp;

import kotlinx.coroutines.CoroutineScope;

public final class DispatcherHolder {
    /**
     * One SdkCoroutineScope serves as scope, dispatcher provider and starter, so all three share
     * one state.
     */
    private final SdkCoroutineScope terminal = new SdkCoroutineScope(null, null, null, 7, null);
    private final CoroutineScope scope = terminal;
    private final DispatcherProvider dispatcherProvider = terminal;
    private Startable starter = terminal;

    public final CoroutineScope getScope() {
        return scope;
    }

    public final DispatcherProvider getDispatcherProvider() {
        return dispatcherProvider;
    }

    public final void start() {
        starter.start();
    }
}
