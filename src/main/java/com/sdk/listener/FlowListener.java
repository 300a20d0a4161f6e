package com.sdk.listener;

import com.s.gt.MessageBus;
import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.state.StateMachine;
import com.s.transport.Channel;

/**
 * A service machine's listener: a message its state could not take goes back on the bus, to the
 * machine that sent it.
 */
public final class FlowListener implements MessageHandler {
    private final MessageBus responder;

    public FlowListener(MessageBus responder) {
        this.responder = responder;
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        if (message != null) {
            MessageBuilder reply = new MessageBuilder();
            reply.type = message.getType();
            reply.source = message.getDestination();
            reply.destination = message.getSource();
            reply.listener = message.getListener();
            responder.process(reply.build());
        }
    }
}
