package com.zaldanix.session2;

import com.s.model.Identifier;
import com.s.request.RequestBuilder;
import com.s.session2.SessionConfig;

/** The protocol session ProtocolMachine and HandshakeMachine share: its configuration, at its address. */
public final class ProtocolSession extends RequestBuilder {
    public final SessionConfig configuration;

    public ProtocolSession(SessionConfig configuration, Identifier address) {
        super(address);
        this.configuration = configuration;
    }
}
