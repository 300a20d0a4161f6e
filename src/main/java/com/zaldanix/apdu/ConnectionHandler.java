package com.zaldanix.apdu;

import com.zaldanix.connection.Connection;

public abstract class ConnectionHandler {
    public Connection connection;

    public ConnectionHandler(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return this.connection;
    }
}
