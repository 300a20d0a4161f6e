package com.zaldanix.handler;

import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.zaldanix.context.ServiceContext;

/** Runs when the kernel machine enters its next state; it takes the entry only. */
public final class NextStateHandler implements com.s.handler.MessageHandler {
    public NextStateHandler(ServiceContext context) {
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
    }
}
