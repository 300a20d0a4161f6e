package com.s.pipeline;

import com.s.gt.MessageBus;
import com.s.message.Message;

/** The message bus as the flows' handlers hand their messages on to it. */
public interface Sink extends MessageBus {

    default void emit(Message message) {
        process(message);
    }

    default void emit(com.s.event.Transition transition) {
        emit((Message) transition);
    }
}
