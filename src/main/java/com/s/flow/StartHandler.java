package com.s.flow;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.s.device.DeviceEnvironment;

/** Takes the start event of application selection; it takes the event only. */
public final class StartHandler implements MessageHandler {
    public StartHandler(DeviceEnvironment environment) {
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
    }
}
