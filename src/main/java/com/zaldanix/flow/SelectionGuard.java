package com.zaldanix.flow;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.s.device.DeviceEnvironment;
import com.s.flow.CardReader;

/** Guards selection by reading the card first. */
public final class SelectionGuard implements MessageHandler {
    private final CardReader cardReader;

    public SelectionGuard(DeviceEnvironment environment, CardReader cardReader) {
        this.cardReader = cardReader;
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        cardReader.handle(message, channel, machine);
    }
}
