package com.sdk.handlers;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.sdk.crypto.ProcessingStep;
import com.sdk.crypto.ValidationStep;
import com.sdk.session.SessionContext;
import com.sdk.source.KernelListener;

/**
 * The process message: the card's keys are recovered (validation), then the data the card signs is
 * built (processing) and sent as the outcome. A failing step throws, for the fallback.
 */
public final class MainHandler implements MessageHandler {
    private final ValidationStep validation;
    private final ProcessingStep processing;
    private final OutcomeHandler outcome;

    public MainHandler(KernelListener services, SessionContext session, ValidationStep validation,
            ProcessingStep processing, OutcomeHandler outcome) {
        this.validation = validation;
        this.processing = processing;
        this.outcome = outcome;
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        validation.run();
        outcome.report(message, processing.buildCommand(), channel, machine);
    }
}
