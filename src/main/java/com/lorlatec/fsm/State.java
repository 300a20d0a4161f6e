package com.lorlatec.fsm;

import com.s.handler.MessageHandler;
import com.s.model.Identifier;
import com.s.state.StateRouter;

/** A state of the kernel machine: a com.s.state.StateRouter, handlers added by message type. */
public class State extends StateRouter {
    public State(Identifier stateId) {
        super(stateId);
    }

    public final State addHandler(Identifier messageType, MessageHandler handler) {
        register(messageType, handler);
        return this;
    }
}
