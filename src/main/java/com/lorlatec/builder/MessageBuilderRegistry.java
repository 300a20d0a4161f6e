package com.lorlatec.builder;

import com.s.model.Identifier;
import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.apdu.ConnectionHandler;

import java.util.Map;

/** The message builders by process: the registry ApduResponse2.cache itself (read through). */
public final class MessageBuilderRegistry {
    public static final Map<Identifier, ConnectionHandler> builders = ApduResponse2.handlers;

    private MessageBuilderRegistry() {
    }
}
