package com.s.ids;

import com.s.model.Identifier;

/**
 * Where identifiers get their ids: a namespace never gives the same id twice. The kernel steps
 * name their machines and states in the root namespace.
 */
public final class Namespace {
    private static final Namespace ROOT = new Namespace();

    private Namespace() {
    }

    public static Namespace root() {
        return ROOT;
    }

    public int nextId() {
        return Identifier.nextId();
    }
}
