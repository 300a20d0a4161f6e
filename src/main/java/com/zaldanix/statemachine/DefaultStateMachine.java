package com.zaldanix.statemachine;

import com.s.model.Identifier;
import com.s.transport.Channel;

/** com.s.state.DefaultStateMachine as the reader SDK's machines build it. */
public class DefaultStateMachine extends com.s.state.DefaultStateMachine implements StateMachine {
    public DefaultStateMachine(Channel context, Identifier machineId) {
        super(context, machineId);
    }
}
