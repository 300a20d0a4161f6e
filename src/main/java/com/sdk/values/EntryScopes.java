package com.sdk.values;

import com.s.model.Identifier;

/**
 * Where the ids of catalog keys come from.
 */
public final class EntryScopes {
    private EntryScopes() {
    }

    /**
     * An id no call gave before.
     */
    public static int defaultScope() {
        return Identifier.nextId();
    }
}
