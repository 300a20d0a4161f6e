package com.sdk.base;

import com.sdk.env.Environment;

/**
 * A kernel session: the environment it runs in; its state machine hands it to the handlers.
 */
public abstract class BaseSession implements com.s.transport.Channel {
    protected final Environment environment;

    protected BaseSession(Environment environment) {
        this.environment = environment;
    }
}
