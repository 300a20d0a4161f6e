package com.s.apdu;

import com.s.model.Identifier;
import com.s.request.RequestBuilder;

/** A flow's request builder (com.s.request.RequestBuilder) as the application selection flow names it. */
public abstract class GateState extends RequestBuilder {
    protected GateState(Identifier connection) {
        super(connection);
    }
}
