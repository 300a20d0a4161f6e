package com.lorlatec.builder;

import com.lorlatec.message.Message;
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

    /** A message to the process, typed by it, from source, carrying payload. */
    protected Message toProcess(Identifier source, Object payload) {
        return message(source, connection, payload);
    }
}
