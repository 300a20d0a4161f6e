package com.zaldanix.messaging;

import com.sdk.transaction.IdGenerator;

/** Fresh address ids, from the one id source (com.sdk.transaction.IdGenerator). */
public final class AddressIds {
    private AddressIds() {
    }

    public static int newId() {
        return IdGenerator.nextId();
    }
}
