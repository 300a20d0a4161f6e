package com.s.state;

import com.sdk.transaction.IdGenerator;

/** Where the display flow's state ids come from: IdGenerator. */
public final class StateKeys {
    private StateKeys() {
    }

    public static int nextId() {
        return IdGenerator.nextId();
    }
}
