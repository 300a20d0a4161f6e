package com.sdk.state;

import com.s.model.Identifier;
import com.s.state.DefaultStateMachine;
import com.s.transport.Channel;

/** The kernel session's state machine (a DefaultStateMachine over the session). */
public final class SessionStateMachine extends DefaultStateMachine {
    public SessionStateMachine(Channel session, Identifier machineId) {
        super(session, machineId);
    }
}
