/*
 * Holds the state that the application selection flow's handlers share through one context object:
 * routing endpoints and an event set fixed at construction, plus public reassignable fields for
 * the current key, channel, card and candidate lists.
 */
package com.s.fe;

import com.s.ep.ByteBuffer2;
import com.s.config.ReaderParameters;
import com.s.core.FlowContext;
import com.s.model.BaseChannel;
import com.zaldanix.model.CompositeKey;
import com.zaldanix.model.TerminalRegistry;
import com.s.terminal.TerminalConfig;

import java.util.List;

/**
 * State shared by the handlers of the application selection flow.
 */
public final class AppSelectionContext extends FlowContext {

    // Links used to route messages between the routers
    public final ReaderEndpoints endpoints;
    public CompositeKey currentKey;
    public boolean active;
    public BaseChannel currentChannel;
    public List<BaseChannel> channels;

    public CandidateRegistry candidateRegistry;
    public final ReaderEvents events;
    private final TerminalConfig terminalConfig;
    public final ByteBuffer2 dataBuffer = ByteBuffer2.of("");
    public List<TerminalRegistry> cards;
    public TerminalRegistry currentCard;

    public AppSelectionContext(final ReaderParameters parameters,
                   final ReaderEvents events,
                   final ReaderEndpoints connector,
                   final TerminalConfig terminalConfig) {

        // The parameters go to the base context; endpoints and events are final, so they stay
        // fixed for the context's lifetime.
        super(parameters);
        this.endpoints = connector;
        this.events = events;
        this.terminalConfig = terminalConfig;
    }
}
