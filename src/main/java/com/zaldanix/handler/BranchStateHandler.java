package com.zaldanix.handler;

import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.zaldanix.context.ServiceContext;

/** Runs when the kernel machine enters its branch state; it takes the entry only. */
public final class BranchStateHandler implements com.s.handler.MessageHandler {
    public BranchStateHandler(ServiceContext context) {
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
    }
}
