package com.s.config;

import com.s.model.Identifier;

/** The addresses of a flow on the message bus: its id and the states it is entered and left in. */
public interface FlowConfig {
    Identifier flowId();

    Identifier startState();

    Identifier finalState();
}
