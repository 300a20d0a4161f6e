package com.sdk.base;

import com.s.gt.AbstractProcess;
import com.s.gt.DispatchMode;
import com.s.gt.MessageBus;
import com.s.model.Identifier;
import com.s.request.RequestBuilder;
import com.s.state.StateMachine;
import com.sdk.state.StateId;

import java.util.List;

/**
 * A service machine on the message bus: a process whose state machine answers the messages sent
 * to its flow id, and whose commands address other machines from that id.
 */
public abstract class FlowFactory extends AbstractProcess {
    protected MessageBus responder;
    protected BaseSessionConfig sessionConfig;

    protected FlowFactory(MessageBus responder, Identifier flowId, BaseSessionConfig sessionConfig,
            List<Identifier> entryStates, DispatchMode mode) {
        super(responder, flowId, sessionConfig, entryStates, mode);
    }

    /**
     * Runs inside AbstractProcess's constructor, so the bus and config are taken from it here,
     * before createStateMachine reads them.
     */
    @Override
    protected final StateMachine createHandler() {
        responder = bus;
        sessionConfig = (BaseSessionConfig) terminal;
        return createStateMachine();
    }

    /**
     * The flow id as the commands take it (equal to getKey(): ids are equal by number).
     */
    public final StateId flowId() {
        Identifier key = getKey();
        return key instanceof StateId ? (StateId) key : new StateId(key.id, key.name);
    }

    public abstract StateMachine createStateMachine();

    public abstract RequestBuilder createCommands();
}
