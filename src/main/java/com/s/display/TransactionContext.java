package com.s.display;

import com.s.config.FlowConfig;
import com.s.flow.FlowContext;
import com.s.reader.UiDispatcher;

/**
 * Holds the idle state, the display state keys and the UI dispatcher of a flow.
 */
public final class TransactionContext extends FlowContext {

    final IdleStateHolder session;
    final SeedCounters counters;
    final UiDispatcher dispatcher;

    /**
     * @param parentCtx  the flow configuration
     * @param counters   display state keys
     * @param session    idle state holder
     * @param dispatcher UI request dispatcher
     */
    public TransactionContext(FlowConfig parentCtx, SeedCounters counters,
            IdleStateHolder session, UiDispatcher dispatcher) {

        super(parentCtx);

        this.session = session;
        this.counters = counters;
        this.dispatcher = dispatcher;
    }
}
