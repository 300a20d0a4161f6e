package com.sdk.values;

import com.sdk.transaction.IdGenerator;

/**
 * Where the ids of catalog keys come from.
 */
public final class EntryScopes {
    private EntryScopes() {
    }

    /**
     * A fresh id, as IdGenerator gives them.
     */
    public static int defaultScope() {
        return IdGenerator.nextId();
    }
}
