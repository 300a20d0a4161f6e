package com.s.model;

/**
 * Names a state, message type or component of a state machine. Two identifiers are the same when
 * their ids are; the name is for reading only.
 */
public class Identifier {
    public final int id;
    public final String name;

    public Identifier(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Identifier(int id) {
        this(id, "");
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
