package com.lorlatec.handler;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.model.Identifier;
import com.s.state.StateMachine;
import com.s.transport.Channel;

/** Moves the machine to its target state. */
public final class ForwardHandler implements MessageHandler {
    private final Identifier target;

    public ForwardHandler(Identifier target) {
        this.target = target;
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        machine.transitionTo(target);
    }
}
