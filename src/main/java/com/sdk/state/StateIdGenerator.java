package com.sdk.state;

import com.s.model.Identifier;

/**
 * Where the service machines' ids come from: each call gives an id no call gave before.
 */
public final class StateIdGenerator {
    private StateIdGenerator() {
    }

    public static int next() {
        return Identifier.nextId();
    }
}
