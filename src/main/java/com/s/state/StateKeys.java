package com.s.state;

import com.s.model.Identifier;

/** Where the display flow's state ids come from: each call gives an id no call gave before. */
public final class StateKeys {
    private StateKeys() {
    }

    public static int nextId() {
        return Identifier.nextId();
    }
}
