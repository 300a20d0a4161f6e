package com.lorlatec.handler;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;

import java.util.ArrayList;
import java.util.List;

/** Hands the message to each of its handlers in the order they were added. */
public final class CompositeHandler implements MessageHandler {
    public final List<MessageHandler> handlers = new ArrayList<>();

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        for (MessageHandler handler : handlers) {
            handler.handle(message, channel, machine);
        }
    }
}
