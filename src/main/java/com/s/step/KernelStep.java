package com.s.step;

import com.s.core.Services;
import com.s.gt.AbstractProcess;
import com.s.gt.DispatchMode;
import com.s.model.Identifier;
import com.s.request.RequestBuilder;
import com.s.state.StateMachine;

import java.util.List;

/**
 * A step of a kernel on the message bus (a com.s.gt.AbstractProcess): its state machine answers the
 * events of its states, and its message builder makes the messages the step sends.
 */
public abstract class KernelStep extends AbstractProcess implements Step {
    protected Services services;
    protected StepContext context;

    protected KernelStep(Services services, Identifier session, StepContext context, List<Identifier> ids,
                         DispatchMode listener) {
        super(services, session, context, ids, listener);
    }

    /** Runs inside AbstractProcess's constructor, so the fields are set before createStateMachine reads them. */
    @Override
    protected final StateMachine createHandler() {
        services = (Services) bus;
        context = (StepContext) terminal;
        return createStateMachine();
    }

    public abstract StateMachine createStateMachine();

    public abstract RequestBuilder messageBuilder();
}
