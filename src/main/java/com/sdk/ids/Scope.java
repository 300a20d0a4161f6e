package com.sdk.ids;

import com.s.model.Identifier;

/**
 * Where the kernel session's state ids come from: each call gives an id no call gave before.
 */
public final class Scope {
    private Scope() {
    }

    public static int getDefault() {
        return Identifier.nextId();
    }
}
