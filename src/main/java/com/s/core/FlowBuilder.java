package com.s.core;

import com.s.apdu.GateState;
import com.s.device.DeviceEnvironment;
import com.s.device.DeviceService;
import com.s.gt.AbstractProcess;
import com.s.gt.DispatchMode;
import com.s.model.Identifier;
import com.s.state.StateMachine;

import java.util.List;

/**
 * A flow on the message bus (a com.s.gt.AbstractProcess) as the application selection flow names
 * it: its state machine answers the messages sent to its links, and its gate builds its requests.
 */
public abstract class FlowBuilder extends AbstractProcess {
    protected DeviceEnvironment environment;
    protected FlowContext context;

    protected FlowBuilder(DeviceEnvironment environment, Identifier flowId, FlowContext context, List<Identifier> links,
            DeviceService mode) {
        super(environment, flowId, context, links, (DispatchMode) mode);
    }

    /** Runs inside AbstractProcess's constructor, so the fields are set before createStateMachine reads them. */
    @Override
    protected final StateMachine createHandler() {
        environment = (DeviceEnvironment) bus;
        context = (FlowContext) terminal;
        return createStateMachine();
    }

    /** Where the flow's results go: the status link, the last of its links. */
    protected final Identifier getResultSink() {
        return context.parameters.getStatusLink();
    }

    public abstract StateMachine createStateMachine();

    public abstract GateState createGateState();
}
