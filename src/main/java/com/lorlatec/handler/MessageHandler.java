package com.lorlatec.handler;

import com.lorlatec.message.Message;
import com.lorlatec.runtime.ProcessContext;
import com.lorlatec.fsm.StateMachine;
import com.s.transport.Channel;

/**
 * A handler of the kernel machine: a com.s.handler.MessageHandler whose machine and context are
 * the kernel machine's (a lorlatec StateMachine and ProcessContext).
 */
public interface MessageHandler extends com.s.handler.MessageHandler {
    void handle(Message message, ProcessContext context, StateMachine machine);

    @Override
    default void handle(com.s.message.Message message, Channel channel, com.s.state.StateMachine machine) {
        handle((Message) message, (ProcessContext) channel, (StateMachine) machine);
    }
}
