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
}
