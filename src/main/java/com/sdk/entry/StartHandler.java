package com.sdk.entry;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.sdk.session.SessionContext;
import com.sdk.source.KernelListener;

/** The kernel's start message: the session moves on from its first state to its third (entry) state. */
public final class StartHandler implements MessageHandler {
    public StartHandler(KernelListener services) {
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        machine.transitionTo(((SessionContext) channel).states.getThirdConfig());
    }
}
