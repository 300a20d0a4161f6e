package com.zaldanix.pipeline;

import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.zaldanix.dispatch.SessionState;

/**
 * A state handler of a reader channel: a com.s.handler.MessageHandler whose machine runs on the
 * channel's state (a SessionState).
 */
public interface MessageHandler extends com.s.handler.MessageHandler {
    void handle(Message message, SessionState state, StateMachine machine);

    @Override
    default void handle(Message message, Channel channel, StateMachine machine) {
        handle(message, (SessionState) channel, machine);
    }
}
