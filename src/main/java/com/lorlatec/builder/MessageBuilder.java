package com.lorlatec.builder;

import com.s.model.Identifier;
import com.zaldanix.apdu.ConnectionHandler;

/**
 * Base of a process's message builder: a com.zaldanix.apdu.ConnectionHandler, registered under the
 * process it builds for (its connection).
 */
public abstract class MessageBuilder extends ConnectionHandler {
    protected MessageBuilder(Identifier connection) {
        super(connection);
    }
}
