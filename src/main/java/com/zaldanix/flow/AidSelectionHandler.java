package com.zaldanix.flow;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.s.device.DeviceEnvironment;

/** Selects an application for the selection and processing steps; it takes the message only. */
public final class AidSelectionHandler implements MessageHandler {
    public AidSelectionHandler(DeviceEnvironment environment) {
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
    }
}
