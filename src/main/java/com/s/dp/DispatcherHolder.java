package com.s.dp;

import kotlinx.coroutines.CoroutineScope;

public final class DispatcherHolder {
    /**
     * One SdkCoroutineScope serves as scope, dispatcher provider and starter, so all three share
     * one state.
     */
    private final DefaultResettableScope terminal = new DefaultResettableScope();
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

    public final ResettableScope getResettableScope() {
        return terminal;
    }

    // Cancels the work of every request on this holder; later requests run on a fresh job.
    public final void cancelJobs() {
        terminal.reset();
    }
}
