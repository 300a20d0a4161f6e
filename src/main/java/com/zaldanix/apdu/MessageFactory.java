package com.zaldanix.apdu;

import com.zaldanix.messaging.Address;

/**
 * Builds the messages a machine takes; sourceAddress is that machine (where they go). It is
 * registered under that address (a ConnectionHandler), so other machines find it there.
 */
public abstract class MessageFactory extends ConnectionHandler {
    protected final Address sourceAddress;

    protected MessageFactory(Address sourceAddress) {
        super(sourceAddress);
        this.sourceAddress = sourceAddress;
    }

    public Address getSource() {
        return sourceAddress;
    }
}
