package com.lorlatec.handler;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;

/**
 * Takes the first message the bus queues for a machine (its base message type) while idle: it
 * asks for nothing, so the machine stays idle.
 */
public final class IdleHandler implements MessageHandler {
    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
    }
}
