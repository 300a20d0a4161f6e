package com.s.flow;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.s.device.DeviceEnvironment;
import com.s.fe.AppSelectionContext;
import com.s.processing.BaseProcessor;
import com.zaldanix.flow.AidSelectionHandler;

/** The terminal link's processing step: it hands the message to the application selection handler. */
public final class TerminalProcessingStep implements MessageHandler {
    private final AidSelectionHandler aidHandler;

    public TerminalProcessingStep(DeviceEnvironment environment, AppSelectionContext context, BaseProcessor processor, AidSelectionHandler aidHandler) {
        this.aidHandler = aidHandler;
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        aidHandler.handle(message, channel, machine);
    }
}
