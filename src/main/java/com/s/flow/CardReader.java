package com.s.flow;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.s.device.DeviceEnvironment;

/** Reads the card for the selection guard; it takes the message only. */
public final class CardReader implements MessageHandler {
    public CardReader(DeviceEnvironment environment) {
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
    }
}
