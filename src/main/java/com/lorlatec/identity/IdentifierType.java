package com.lorlatec.identity;

/**
 * The kind of an identifier; it hands out the ids, each one no call gave before.
 */
public final class IdentifierType {
    private static final IdentifierType STATE_MACHINE = new IdentifierType();

    private IdentifierType() {
    }

    public static IdentifierType stateMachine() {
        return STATE_MACHINE;
    }

    int nextId() {
        return com.s.model.Identifier.nextId();
    }
}
