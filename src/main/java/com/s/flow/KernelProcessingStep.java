package com.s.flow;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.s.device.DeviceEnvironment;
import com.s.fe.AppSelectionContext;
import com.s.processing.DefaultProcessor;

/** The kernel link's processing step: it initiates application processing. */
public final class KernelProcessingStep implements MessageHandler {
    private final InitiateProcessingHandler initiateHandler;

    public KernelProcessingStep(DeviceEnvironment environment, AppSelectionContext context, InitiateProcessingHandler initiateHandler, DefaultProcessor processor) {
        this.initiateHandler = initiateHandler;
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        initiateHandler.handle(message, channel, machine);
    }
}
