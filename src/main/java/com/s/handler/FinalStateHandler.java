package com.s.handler;

import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;

/** Takes a flow's last message: the flow is done, and its machine goes back to its first state. */
public final class FinalStateHandler implements MessageHandler {

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        machine.reset();
    }
}
