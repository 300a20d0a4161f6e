package com.zaldanix.state;

import com.s.model.Identifier;
import com.zaldanix.config.RouteConfig;
import com.zaldanix.flow.ResolveState;
import com.zaldanix.model.TerminalRegistry;

/**
 * The state of a reader channel: its routes, the states its machine moves between, its session,
 * the registry of the reader profile it started with and whether the application is to end.
 */
public final class ChannelState extends ResolveState {
    public boolean pending;
    public TerminalRegistry registry;
    public final ChannelStates responder;
    public final ChannelSession session;

    public ChannelState(RouteConfig context, ChannelStates responder, ChannelSession session) {
        super(context);
        this.responder = responder;
        this.session = session;
    }

    /** The states of a channel's machine. */
    public static final class ChannelStates {
        private final Identifier idle;
        private final Identifier active;
        private final Identifier done;

        public ChannelStates(Identifier idle, Identifier active, Identifier done) {
            this.idle = idle;
            this.active = active;
            this.done = done;
        }

        public Identifier idle() {
            return idle;
        }

        public Identifier active() {
            return active;
        }

        public Identifier done() {
            return done;
        }
    }

    /** The session a channel runs. */
    public static final class ChannelSession {
        private final Identifier id;

        public ChannelSession(Identifier id) {
            this.id = id;
        }

        public Identifier getId() {
            return id;
        }
    }
}
