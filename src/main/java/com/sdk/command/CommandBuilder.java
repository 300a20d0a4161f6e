package com.sdk.command;

import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.model.Identifier;

/**
 * Builds a com.s.message.Message from the names the service machines fill in: target is its
 * destination, commandId its type, listener its payload.
 */
public final class CommandBuilder {
    public Identifier target;
    public Identifier source;
    public Identifier commandId;
    public Object listener;

    public Message build() {
        MessageBuilder builder = new MessageBuilder();
        builder.type = commandId;
        builder.source = source;
        builder.destination = target;
        builder.listener = listener;
        return builder.build();
    }
}
