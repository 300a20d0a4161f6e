package com.zaldanix.flow;

import com.s.model.Identifier;
import com.zaldanix.apdu.ConnectionHandler;

/** The type and sender of the messages sent on a route; the handler fills in the rest. */
public class MessageTemplate extends ConnectionHandler {
    public final Identifier type;
    public final Identifier source;

    public MessageTemplate(Identifier route, Identifier type, Identifier source) {
        super(route);
        this.type = type;
        this.source = source;
    }
}
