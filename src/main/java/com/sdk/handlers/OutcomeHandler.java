package com.sdk.handlers;

import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.sdk.session.SessionContext;
import com.sdk.source.KernelListener;

/**
 * Sends the outcome of a process message to the kernel's listener (back to the message's sender,
 * with its type) and takes the session back to its first state.
 */
public final class OutcomeHandler {
    private final KernelListener services;

    public OutcomeHandler(KernelListener services) {
        this.services = services;
    }

    public void report(Message request, Object outcome, Channel channel, StateMachine machine) {
        MessageBuilder builder = new MessageBuilder();
        builder.type = request.getType();
        builder.source = request.getDestination();
        builder.destination = request.getSource();
        builder.listener = outcome;
        services.onMessage(builder.build());
        machine.transitionTo(((SessionContext) channel).states.getFirstConfig());
    }
}
