package com.zaldanix.statemachine;

/** com.s.state.StateMachine as the reader SDK's machines build it. */
public interface StateMachine extends com.s.state.StateMachine {
}
