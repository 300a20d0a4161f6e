package com.zaldanix.messaging;

import com.s.model.Identifier;
import com.sdk.transaction.IdGenerator;

/**
 * The message types of the transaction machine.
 */
public final class MessageTypes {
    public final Identifier startType = new Identifier(IdGenerator.nextId());
    public final Identifier stopType = new Identifier(IdGenerator.nextId());
    public final Identifier errorType = new Identifier(IdGenerator.nextId());
    public final Identifier resultType = new Identifier(IdGenerator.nextId());
}
