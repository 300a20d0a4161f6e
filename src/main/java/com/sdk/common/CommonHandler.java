package com.sdk.common;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;

/** The message the kernel takes in its first and second states alike: the machine goes back to its first state. */
public final class CommonHandler implements MessageHandler {
    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        machine.reset();
    }
}
