package com.sdk.base;

import com.sdk.env.Environment;

/**
 * A kernel session: the environment it runs in.
 */
public abstract class BaseSession {
    protected final Environment environment;

    protected BaseSession(Environment environment) {
        this.environment = environment;
    }
}
