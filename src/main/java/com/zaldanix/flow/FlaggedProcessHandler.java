package com.zaldanix.flow;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.s.device.DeviceEnvironment;

/** Runs the process step it is built with. */
public final class FlaggedProcessHandler implements MessageHandler {
    private final MessageHandler process;

    public FlaggedProcessHandler(DeviceEnvironment environment, MessageHandler process) {
        this.process = process;
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        process.handle(message, channel, machine);
    }
}
