package com.sdk.state;

import com.sdk.transaction.IdGenerator;

/**
 * Where the service machines' ids come from: IdGenerator.
 */
public final class StateIdGenerator {
    private StateIdGenerator() {
    }

    public static int next() {
        return IdGenerator.nextId();
    }
}
