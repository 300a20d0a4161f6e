package com.zaldanix.operation;

import com.s.event.EmptyPayload;
import com.s.message.Message;
import com.s.model.Identifier;
import com.zaldanix.apdu.ConnectionHandler;

/** Builds the operation command of a reader channel, typed by its route. */
public class OperationMessageBuilder extends ConnectionHandler {
    private final Identifier source;

    public OperationMessageBuilder(Identifier route, Identifier source) {
        super(route);
        this.source = source;
    }

    public Message build(Identifier destination) {
        return message(source, destination, new EmptyPayload());
    }
}
