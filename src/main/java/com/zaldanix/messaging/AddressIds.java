package com.zaldanix.messaging;

import com.s.model.Identifier;

/** Fresh address ids: each call gives an id no call gave before. */
public final class AddressIds {
    private AddressIds() {
    }

    public static int newId() {
        return Identifier.nextId();
    }
}
