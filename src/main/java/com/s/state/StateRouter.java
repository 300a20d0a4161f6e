/*
 * Holds a single state: its id, a table from message type to handler used by the machine's
 * dispatch, and optional handlers run when the machine enters or leaves this state. register adds
 * entries to the table and returns this so that calls can be chained. The entry and exit handlers
 * receive a null message, so they must not read it.
 */
package com.s.state;

import com.s.hs.InstanceCache;
import com.s.handler.MessageHandler;
import com.s.model.Identifier;
import com.s.transport.Channel;

import java.util.HashMap;
import java.util.Map;

public class StateRouter {
    public MessageHandler primaryHandler;
    public Identifier stateId;
    /**
     * Package-private so that DefaultStateMachine can look up and invoke handlers directly.
     */
    Map<Identifier, MessageHandler> handlers;
    private MessageHandler fallbackHandler;
    public InstanceCache instanceCache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    public StateRouter(Identifier stateId) {
        this.stateId = stateId;
        this.handlers = new HashMap();
    }

    public final StateRouter register(Identifier messageType, MessageHandler handler) {
        // Registering the same message type again replaces the earlier handler.
        this.handlers.put(messageType, handler);
        return this;
    }

    // Called when the machine enters this state
    public final void forwardToPrimary(Channel channel, StateMachine machine) {
        String name = this.stateId.name;
        if (this.primaryHandler != null) {
            this.primaryHandler.handle(null, channel, machine);
        }

    }

    // Called when the machine leaves this state
    public final void forwardToFallback(Channel channel, StateMachine machine) {
        String name = this.stateId.name;
        if (this.fallbackHandler != null) {
            this.fallbackHandler.handle(null, channel, machine);
        }

    }
}
