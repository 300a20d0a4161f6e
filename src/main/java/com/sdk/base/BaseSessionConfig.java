package com.sdk.base;

import com.s.gt.TerminalHost;
import com.s.transport.Channel;
import com.sdk.session.Session;

/**
 * What a service machine keeps for its handlers: the addresses of the session it runs in. It is
 * the channel its state machine hands to them.
 */
public abstract class BaseSessionConfig implements TerminalHost, Channel {
    protected final Session session;

    protected BaseSessionConfig(Session session) {
        this.session = session;
    }
}
