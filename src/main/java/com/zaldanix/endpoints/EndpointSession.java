package com.zaldanix.endpoints;

import com.s.fy.Endpoints;
import com.s.model.Identifier;
import com.s.request.RequestBuilder;

/** The endpoint session EndpointMachine and EndpointSyncMachine share: the endpoints, at its address. */
public final class EndpointSession extends RequestBuilder {
    public final Endpoints endpoints;

    public EndpointSession(Endpoints endpoints, Identifier address) {
        super(address);
        this.endpoints = endpoints;
    }
}
