package com.lorlatec.identity;

/**
 * A com.s.model.Identifier under the name the kernel machine gives its states, message types and
 * processes; its type gives the id.
 */
public class Identifier extends com.s.model.Identifier {
    public Identifier(IdentifierType type, String name) {
        super(type.nextId(), name);
    }
}
