package com.s.flow;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.s.device.DeviceEnvironment;
import com.zaldanix.flow.AidSelectionHandler;

/** Hands the selection event to the application selection handler. */
public final class SelectionHandler implements MessageHandler {
    private final AidSelectionHandler aidHandler;

    public SelectionHandler(DeviceEnvironment environment, AidSelectionHandler aidHandler) {
        this.aidHandler = aidHandler;
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        aidHandler.handle(message, channel, machine);
    }
}
