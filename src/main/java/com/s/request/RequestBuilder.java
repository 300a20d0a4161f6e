package com.s.request;

import com.s.model.Identifier;

/**
 * Base of the builders that make a flow's requests; connection is the state they are sent from.
 */
public abstract class RequestBuilder {

    protected final Identifier connection;

    protected RequestBuilder(Identifier connection) {
        this.connection = connection;
    }
}
