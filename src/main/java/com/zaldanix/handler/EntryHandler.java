package com.zaldanix.handler;

import com.s.ga.KernelState;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.zaldanix.context.ServiceContext;

/** Enters the kernel: from the start state to the next one, the only state start leads to. */
public final class EntryHandler implements com.s.handler.MessageHandler {
    public EntryHandler(ServiceContext context) {
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        machine.transitionTo(((KernelState) channel).states.getNextState());
    }
}
