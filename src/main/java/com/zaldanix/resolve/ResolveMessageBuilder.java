package com.zaldanix.resolve;

import com.s.event.EmptyPayload;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.model.Identifier;
import com.zaldanix.apdu.ConnectionHandler;

/** Builds the message that asks for the data read to be resolved, typed by its route. */
public class ResolveMessageBuilder extends ConnectionHandler {
    private final Identifier source;

    public ResolveMessageBuilder(Identifier route, Identifier source) {
        super(route);
        this.source = source;
    }

    public Message build(Identifier destination) {
        MessageBuilder builder = new MessageBuilder();
        builder.type = connection;
        builder.source = source;
        builder.destination = destination;
        builder.listener = new EmptyPayload();
        return builder.build();
    }
}
