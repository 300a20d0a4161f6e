package com.s.address;

import com.s.model.Identifier;

/** Fresh ids of the processes on the message bus: each call gives an id no call gave before. */
public final class AddressIds {
    private AddressIds() {
    }

    public static int next() {
        return Identifier.nextId();
    }
}
