package com.sdk.handlers;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.sdk.source.KernelListener;

/** A process message the main handler failed on: its payload (the failure) is sent as the outcome. */
public final class FallbackHandler implements MessageHandler {
    private final OutcomeHandler outcome;

    public FallbackHandler(KernelListener services, OutcomeHandler outcome) {
        this.outcome = outcome;
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        outcome.report(message, message.getListener(), channel, machine);
    }
}
