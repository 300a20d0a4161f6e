package com.zaldanix.command;

import com.s.message.Message;
import com.s.model.Identifier;
import com.zaldanix.apdu.ConnectionHandler;

/** Builds the start-session command of a reader channel, typed by its route, carrying the session id. */
public class StartSessionCommandBuilder extends ConnectionHandler {
    private final Identifier source;

    public StartSessionCommandBuilder(Identifier route, Identifier source) {
        super(route);
        this.source = source;
    }

    public Message build(Identifier destination, Identifier sessionId) {
        return message(source, destination, sessionId);
    }
}
