package com.lorlatec.identity;

import com.sdk.transaction.IdGenerator;

/**
 * The kind of an identifier; it hands out the ids (from IdGenerator, as every id family does).
 */
public final class IdentifierType {
    private static final IdentifierType STATE_MACHINE = new IdentifierType();

    private IdentifierType() {
    }

    public static IdentifierType stateMachine() {
        return STATE_MACHINE;
    }

    int nextId() {
        return IdGenerator.nextId();
    }
}
