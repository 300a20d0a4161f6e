package com.s.reader.session;

import com.s.request.RequestBuilder;
import com.s.model.Identifier;

/**
 * Pairs a {@link ReaderKeys} holder with the link this state was created for.
 */
public final class ReaderSession extends RequestBuilder {

    public ReaderKeys keys;
    public Identifier connection;

    public ReaderSession(ReaderKeys keys, Identifier connection) {
        super(connection);
        this.keys = keys;
        this.connection = connection;
    }
}
