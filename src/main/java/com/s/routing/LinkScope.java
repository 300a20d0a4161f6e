package com.s.routing;

import com.s.model.Identifier;

/** Where routing links and the events between them get their ids: each call gives a new id. */
public final class LinkScope {
    private LinkScope() {
    }

    public static int getDefault() {
        return Identifier.nextId();
    }
}
