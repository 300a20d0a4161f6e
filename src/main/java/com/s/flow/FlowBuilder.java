package com.s.flow;

import com.s.gt.AbstractProcess;
import com.s.gt.DispatchMode;
import com.s.model.Identifier;
import com.s.pipeline.Sink;
import com.s.request.RequestBuilder;
import com.s.state.StateMachine;

import java.util.List;

/**
 * A flow on the message bus (a com.s.gt.AbstractProcess): its state machine answers the messages
 * sent to its states, and its request builder makes the messages that drive it.
 */
public abstract class FlowBuilder extends AbstractProcess {

    protected Sink sink;
    protected FlowContext context;
    private final Identifier exitState;

    protected FlowBuilder(Sink sink, Identifier flowId, FlowContext context, List<Identifier> states,
            DispatchMode mode) {
        super(sink, flowId, context, states, mode);
        this.exitState = states.get(states.size() - 1);
    }

    /** Runs inside AbstractProcess's constructor, so the fields are set here, before createStateMachine reads them. */
    @Override
    protected final StateMachine createHandler() {
        sink = (Sink) bus;
        context = (FlowContext) terminal;
        return createStateMachine();
    }

    /** The last of the flow's states: where its requests leave from. */
    protected final Identifier exitState() {
        return exitState;
    }

    public abstract StateMachine createStateMachine();

    public abstract RequestBuilder createRequestBuilder();
}
