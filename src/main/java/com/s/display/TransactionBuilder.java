/*
 * Assembles the display flow. The constructor builds a TransactionContext with fresh display keys,
 * a fresh idle key and the given dispatcher. createStateMachine routes the display-message key to
 * a TerminalHandler and the display-outcome key to a FinalStateHandler. createRequestBuilder
 * returns a ConnectionBuilder over those same keys, so the transitions it builds land on these
 * handlers.
 */
package com.s.display;

import com.s.config.FlowConfig;
import com.s.flow.FlowBuilder;
import com.s.handler.FinalStateHandler;
import com.s.state.DefaultStateMachine;
import com.s.state.StateMachine;
import com.s.state.StateRouter;
import com.s.gt.DispatchMode;
import com.s.pipeline.Sink;
import com.s.reader.UiDispatcher;
import com.s.request.RequestBuilder;
import com.s.state.StateKey;
import com.s.state.StateKeys;

import java.util.Arrays;

/**
 * Builds the {@link StateMachine} of the display flow.
 */
public final class TransactionBuilder extends FlowBuilder {

    public TransactionBuilder(Sink sink, FlowConfig parentCtx,
            UiDispatcher dispatcher, DispatchMode stateMachine) {
        // The flow's start and final states are taken from the parent configuration and passed on
        // as a two-element list.
        super(sink, parentCtx.flowId(), new TransactionContext(parentCtx, new SeedCounters(),
                new IdleStateHolder(), dispatcher), Arrays.asList(parentCtx.startState(), parentCtx.finalState()), stateMachine);
    }

    @Override
    public StateMachine createStateMachine() {
        TransactionContext ctx = (TransactionContext) context;
        StateMachine machine = new DefaultStateMachine(ctx, new StateKey(StateKeys.nextId()));

        // The router is created with the context's idle key, the same holder instance created in
        // the constructor.
        StateRouter router = new StateRouter(ctx.session.idleState);
        router.register(ctx.counters.displayMessageId, new TerminalHandler(sink));
        router.register(ctx.counters.displayOutcomeId, new FinalStateHandler());

        // start is called only after both handlers are registered, so the router is complete when
        // the machine receives it.
        machine.start(router);
        return machine;
    }

    @Override
    public RequestBuilder createRequestBuilder() {
        TransactionContext ctx = (TransactionContext) context;
        return new ConnectionBuilder(ctx.counters, exitState());
    }
}
