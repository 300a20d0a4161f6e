package com.zaldanix.message;

import com.s.model.Identifier;

/**
 * Builds a com.s.message.Message from the names a machine's message factory fills in: messageType,
 * destination (the factory's own machine: the message is delivered there), source (the machine that
 * sends it, where an answer goes) and listener (the payload). Another machine finds the factory
 * under the first machine's address and sends what it builds, as com.s.fr.KernelMessageBuilder does.
 */
public final class MessageBuilder {
    public Identifier messageType;
    public Identifier destination;
    public Identifier source;
    public Object listener;

    public com.s.message.Message build() {
        com.s.message.MessageBuilder builder = new com.s.message.MessageBuilder();
        builder.type = messageType;
        builder.destination = destination;
        builder.source = source;
        builder.listener = listener;
        return builder.build();
    }
}
