package com.zaldanix.apdu;

import com.s.model.Identifier;

public abstract class ConnectionHandler {
    public Identifier connection;

    public ConnectionHandler(Identifier connection) {
        this.connection = connection;
        // registers this builder under its id
        ApduResponse2.cache.put(connection, this);
    }

    public Identifier getConnection() {
        return this.connection;
    }

    /** A message of this handler's type (its connection) from source to destination, carrying payload. */
    protected com.s.message.Message message(Identifier source, Identifier destination, Object payload) {
        com.s.message.MessageBuilder builder = new com.s.message.MessageBuilder();
        builder.type = connection;
        builder.source = source;
        builder.destination = destination;
        builder.listener = payload;
        return builder.build();
    }
}
