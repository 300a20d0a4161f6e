package com.lorlatec.fsm;

import com.s.handler.MessageHandler;
import com.s.model.Identifier;

/** com.s.state.StateMachine under the names the kernel machine builds it with. */
public interface StateMachine extends com.s.state.StateMachine {

    default StateMachine withInitialState(State state) {
        start(state);
        return this;
    }

    default StateMachine withState(State state) {
        addState(state);
        return this;
    }

    default void addInitialTransition(Identifier from, Identifier to) {
        allowTransition(from, to);
    }

    default void addTransition(Identifier from, Identifier to) {
        allowTransition(from, to);
    }

    /** Gets the messages no state expects (and every handler failure), as the machine's listener. */
    default void setDefaultHandler(MessageHandler handler) {
        setListener(handler);
    }

    /**
     * The default handler took the message. The machine has already caught and reported it
     * (that is how the default handler got it), so nothing is left to do.
     */
    default void markHandled() {
    }
}
