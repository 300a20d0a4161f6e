package com.s.reader.session;

import com.s.apdu.GateState;
import com.s.routing.Link;

/**
 * Pairs a {@link ReaderKeys} holder with the link this state was created for.
 */
public final class ReaderSession extends GateState {

    public ReaderKeys keys;
    public Link connection;

    public ReaderSession(ReaderKeys keys, Link connection) {
        super(connection);
        this.keys = keys;
        this.connection = connection;
    }
}
