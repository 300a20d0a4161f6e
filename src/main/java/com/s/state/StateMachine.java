/*
 * Declares the machine contract: the builder methods return the machine so that calls can be
 * chained, and the remaining methods cover dispatch, transitions and error reporting. onError
 * casts the transition to Message, so it only works for transitions that are also Messages; any
 * other object throws ClassCastException.
 */
package com.s.state;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.model.Identifier;

public interface StateMachine {
    StateMachine reset();

    StateRouter getActiveState();

    StateMachine addState(StateRouter state);

    StateMachine allowBidirectional(Identifier first, Identifier second);

    StateMachine allowTransition(Identifier from, Identifier to);

    void handleMessage(Message message);

    void transitionTo(Identifier target);

    StateMachine start(StateRouter initial);

    StateMachine setListener(MessageHandler listener);

    void reportError(Message message, Exception error);

    default void onError(com.s.event.Transition transition, Exception error) {
        reportError((Message) transition, error);
    }
}
