package com.sdk.handlers;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.sdk.session.SessionContext;
import com.sdk.source.KernelListener;

/**
 * Runs when the session enters its third state (with no message): it hands the session on to the
 * second state, where the process message is taken.
 */
public final class StateEntryAction implements MessageHandler {
    public StateEntryAction(KernelListener services) {
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        machine.transitionTo(((SessionContext) channel).states.getSecondConfig());
    }
}
