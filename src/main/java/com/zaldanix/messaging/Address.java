package com.zaldanix.messaging;

import com.s.model.Identifier;

/** The address of a machine or a message type: an Identifier under this folder's name. */
public class Address extends Identifier {

    public Address(int id, String name) {
        super(id, name);
    }

    public Address(int id) {
        super(id);
    }
}
