package com.zaldanix.message;

import com.s.model.Identifier;

/** Builds a com.s.message.Message from this folder's field names (type, sender, recipient, payload). */
public final class MessageBuilder {
    public Identifier messageType;
    public Identifier sender;
    public Identifier recipient;
    public Object listener;

    public com.s.message.Message build() {
        com.s.message.MessageBuilder builder = new com.s.message.MessageBuilder();
        builder.type = messageType;
        builder.source = sender;
        builder.destination = recipient;
        builder.listener = listener;
        return builder.build();
    }
}
