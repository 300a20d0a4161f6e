package com.s.builder;

import com.s.model.Identifier;
import com.zaldanix.apdu.ConnectionHandler;
import com.zaldanix.builder.ProcessMessageBuilders;

import java.util.Map;

/** The message builders by code (com.zaldanix.builder.ProcessMessageBuilders). */
public final class MessageBuilders {
    public static final Map<Identifier, ConnectionHandler> REGISTRY = ProcessMessageBuilders.builders;

    private MessageBuilders() {
    }
}
