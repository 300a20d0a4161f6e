package com.sdk.ids;

import com.sdk.transaction.IdGenerator;

/**
 * Where the kernel session's state ids come from: IdGenerator.
 */
public final class Scope {
    private Scope() {
    }

    public static int getDefault() {
        return IdGenerator.nextId();
    }
}
