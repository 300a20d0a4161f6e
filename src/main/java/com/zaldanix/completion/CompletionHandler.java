package com.zaldanix.completion;

import com.s.message.Message;
import com.s.model.Identifier;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.zaldanix.context.ServiceContext;
import com.zaldanix.framework.StateHolder;

/** The kernel machine's listener (it gets the failed messages); it takes them only. */
public final class CompletionHandler implements com.s.handler.MessageHandler {
    public CompletionHandler(ServiceContext context, StateHolder state, Identifier descriptor) {
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
    }
}
