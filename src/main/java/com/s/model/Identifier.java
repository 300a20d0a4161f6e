package com.s.model;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names a state, message type or component of a state machine. Two identifiers are the same when
 * their ids are; the name is for reading only.
 */
public class Identifier {
    private static final AtomicInteger lastId = new AtomicInteger();

    public final int id;
    public final String name;

    public Identifier(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Identifier(int id) {
        this(id, "");
    }

    /**
     * An id no call gave before. The bus and the machines compare identifiers of every kind, so
     * all the id sources draw from this one count.
     */
    public static int nextId() {
        return lastId.incrementAndGet();
    }

    /** An identifier with the next id of the namespace. */
    public Identifier(com.s.ids.Namespace namespace, String name) {
        this(namespace.nextId(), name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Identifier && ((Identifier) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return name + "(" + id + ")";
    }
}
