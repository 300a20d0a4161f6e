package com.zaldanix.messaging;

import com.s.model.Identifier;

/**
 * The message types of the transaction machine.
 */
public final class MessageTypes {
    public final Identifier startType = new Identifier(AddressIds.newId());
    public final Identifier stopType = new Identifier(AddressIds.newId());
    public final Identifier errorType = new Identifier(AddressIds.newId());
    public final Identifier resultType = new Identifier(AddressIds.newId());
}
