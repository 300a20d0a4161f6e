package com.s.core;

import com.s.config.ReaderParameters;
import com.s.gt.TerminalHost;
import com.s.transport.Channel;

/** What the application selection flow's handlers share: its links. It is the channel its state machine hands to them. */
public abstract class FlowContext implements TerminalHost, Channel {
    protected final ReaderParameters parameters;

    protected FlowContext(ReaderParameters parameters) {
        this.parameters = parameters;
    }
}
