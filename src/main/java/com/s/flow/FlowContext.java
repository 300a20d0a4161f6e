package com.s.flow;

import com.s.config.FlowConfig;
import com.s.gt.TerminalHost;
import com.s.transport.Channel;

/** What a flow's handlers share: its configuration. It is the channel its state machine hands to them. */
public abstract class FlowContext implements TerminalHost, Channel {

    protected final FlowConfig config;

    protected FlowContext(FlowConfig config) {
        this.config = config;
    }
}
