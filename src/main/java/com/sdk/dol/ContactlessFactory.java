/*
 * Sets up the DOL data flow. The constructor gives FlowFactory a SessionConfig holding fresh
 * DolCommandIds, a DolIdleState and the data source. createStateMachine routes the single
 * getDolData id to a DolDataHandler, and createCommands returns a DolCommands sharing those ids.
 */
package com.sdk.dol;

import com.sdk.base.FlowFactory;
import com.s.gt.DispatchMode;
import com.s.gt.MessageBus;
import com.s.eq.DataSource;
import com.s.request.RequestBuilder;
import com.s.state.DefaultStateMachine;
import com.s.state.StateMachine;
import com.s.state.StateRouter;
import com.sdk.listener.FlowListener;
import com.sdk.session.Session;
import com.sdk.state.StateId;
import com.sdk.state.StateIdGenerator;

import java.util.Arrays;

public final class ContactlessFactory extends FlowFactory {
    public ContactlessFactory(final MessageBus responder, final Session session,
                              final DataSource dataSource, final DispatchMode transceive) {
        super(responder, session.dolFlowId(),
                new SessionConfig(session, new DolCommandIds(), new DolIdleState(), dataSource),
                Arrays.asList(session.dolEntryState()), transceive);
    }

    @Override
    public final StateMachine createStateMachine() {
        final SessionConfig config = (SessionConfig) sessionConfig;

        final StateMachine fsm;
        fsm = new DefaultStateMachine(config, new StateId(StateIdGenerator.next()));

        final StateRouter stateRouter;
        // The router starts from the idle state's stateConnect, and only one command id is
        // registered on it.
        stateRouter = new StateRouter(config.state.stateConnect);
        stateRouter.register(config.commandIds.getDolData, new DolDataHandler(responder));
        fsm.start(stateRouter);
        fsm.setListener(new FlowListener(responder));

        return fsm;
    }

    @Override
    public final RequestBuilder createCommands() {
        return new DolCommands(((SessionConfig) sessionConfig).commandIds, flowId());
    }
}
