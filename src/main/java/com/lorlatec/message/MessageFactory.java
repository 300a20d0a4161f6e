package com.lorlatec.message;

import com.s.message.MessageBuilder;
import com.s.model.Identifier;

/** Fill the fields, then build(): a com.s.message.Message. */
public final class MessageFactory {
    public Identifier type;
    public Identifier source;
    public Identifier destination;
    public Object listener;

    public Message build() {
        MessageBuilder builder = new MessageBuilder();
        builder.type = type;
        builder.source = source;
        builder.destination = destination;
        builder.listener = listener;
        return builder.build();
    }
}
