package com.s.handler;

import com.s.event.Transition;
import com.s.message.Message;
import com.s.pipeline.HandlerContext;
import com.s.state.StateMachine;
import com.s.transport.Channel;

/** A MessageHandler written against the Transition names. */
public interface TransitionHandler extends MessageHandler {

    void handle(Transition transition, HandlerContext context, StateMachine machine);

    @Override
    default void handle(Message message, Channel channel, StateMachine machine) {
        handle((Transition) message, (HandlerContext) channel, machine);
    }
}
