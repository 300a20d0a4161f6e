package com.zaldanix.apdu;

import com.s.model.Identifier;

/**
 * Builds a machine's outgoing messages; sourceAddress is the machine they come from.
 */
public abstract class MessageFactory {
    protected final Identifier sourceAddress;

    protected MessageFactory(Identifier sourceAddress) {
        this.sourceAddress = sourceAddress;
    }
}
