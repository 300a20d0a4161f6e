package com.s.outcome;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.params.TerminalConfiguration;
import com.s.pipeline.Sink;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.zaldanix.transaction.SessionState;

import javax.inject.Provider;

/**
 * A handler of the transaction machine that turns a message into a call on the session's
 * processor. The machine's channel is its SessionState.
 */
public abstract class AbstractOutcomeHandler implements MessageHandler {
    protected final Sink next;

    /** Gives the terminal configuration; set by whoever builds the machine. */
    public Provider<TerminalConfiguration> parameterProvider;

    protected AbstractOutcomeHandler(Sink next) {
        this.next = next;
    }

    @Override
    public final void handle(Message message, Channel channel, StateMachine machine) {
        handleRequest(message, (SessionState) channel);
    }

    protected abstract void handleRequest(Message message, SessionState state);
}
