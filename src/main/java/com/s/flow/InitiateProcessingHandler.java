package com.s.flow;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.zaldanix.flow.AidSelectionHandler;

/** Initiates application processing through the application selection handler. */
public final class InitiateProcessingHandler implements MessageHandler {
    private final AidSelectionHandler aidHandler;

    public InitiateProcessingHandler(AidSelectionHandler aidHandler) {
        this.aidHandler = aidHandler;
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        aidHandler.handle(message, channel, machine);
    }
}
