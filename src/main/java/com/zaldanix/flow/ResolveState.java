package com.zaldanix.flow;

import com.zaldanix.config.RouteConfig;
import com.zaldanix.dispatch.SessionState;

/** A reader channel's state as far as resolving read data goes: its routes. */
public class ResolveState implements SessionState {
    public final RouteConfig context;

    public ResolveState(RouteConfig context) {
        this.context = context;
    }
}
