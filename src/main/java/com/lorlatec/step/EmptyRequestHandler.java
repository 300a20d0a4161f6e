package com.lorlatec.step;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;

/** Takes an empty request in ready: it carries nothing and asks for nothing, so the state stays. */
public final class EmptyRequestHandler implements MessageHandler {
    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
    }
}
