package com.lorlatec.fsm;

import com.s.model.Identifier;
import com.s.state.DefaultStateMachine;
import com.s.transport.Channel;

/** com.s.state.DefaultStateMachine as the kernel machine's StateMachine. */
public class BasicStateMachine extends DefaultStateMachine implements StateMachine {
    public BasicStateMachine(Channel context, Identifier machineId) {
        super(context, machineId);
    }
}
