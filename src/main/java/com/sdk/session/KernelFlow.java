/*
 * Sets up a kernel whose session is a new SessionContext and whose state machine cycles through
 * the three states held in SessionStates. The constructor passes the environment's primary,
 * secondary and tertiary ids to BaseKernel in that order. createStateMachine fills a StateRouter
 * for each state with handlers keyed by reader keys, chains the states into one machine, allows
 * only the first-to-third, third-to-second and second-to-first transitions, and attaches a
 * CompletionHandler as the listener.
 */
package com.sdk.session;

import com.sdk.base.BaseKernel;
import com.s.hs.InstanceCache;
import com.sdk.common.CommonHandler;
import com.sdk.config.KernelConfig;
import com.sdk.crypto.ProcessingStep;
import com.sdk.crypto.ValidationStep;
import com.sdk.entry.StartHandler;
import com.sdk.env.Environment;
import com.sdk.finish.CompletionHandler;
import com.sdk.flow.ReaderInfo;
import com.s.reader.session.ReaderKeys;
import com.sdk.handlers.FallbackHandler;
import com.sdk.handlers.MainHandler;
import com.sdk.handlers.OutcomeHandler;
import com.sdk.handlers.StateEntryAction;
import com.s.fa.TerminalSession;
import com.sdk.ids.Scope;
import com.sdk.ids.StateId;
import com.sdk.source.DataSource;
import com.sdk.source.KernelListener;
import com.sdk.state.SessionStateMachine;
import com.s.state.StateMachine;
import com.s.state.StateRouter;

import java.util.Arrays;

public final class KernelFlow extends BaseKernel {

    public KernelFlow(DataSource dataSource, Environment environment, ReaderKeys readerKeys, ReaderInfo readerInfo, KernelListener listener) {
        super(dataSource, environment.getConfiguration(), new SessionContext(environment, readerKeys, new SessionStates(), readerInfo), Arrays.asList(new StateId[]{environment.primaryId(), environment.secondaryId(), environment.tertiaryId()}), listener);
    }

    @Override
    public final StateMachine createStateMachine() {
        // Assumes sessionData holds the SessionContext built in the constructor; any other type
        // fails the cast.
        SessionContext session = (SessionContext) this.sessionData;
        StateMachine machine = new SessionStateMachine(session, new StateId(Scope.getDefault()));
        StateRouter dVar = new StateRouter(session.states.getFirstConfig());
        // In the first state the primary key goes to StartHandler and the tertiary key to
        // CommonHandler.
        dVar.register(session.readerKeys.getPrimaryKey(), new StartHandler(this.services));
        dVar.register(session.readerKeys.getTertiaryKey(), new CommonHandler());
        StateMachine withStart = machine.start(dVar);
        StateRouter dVar2 = new StateRouter(session.states.getThirdConfig());
        StateEntryAction entryAction = new StateEntryAction(this.services);
        InstanceCache cacheBefore = dVar2.instanceCache;
        // The third state gets no key registrations, only an entry action as its primary handler.
        dVar2.primaryHandler = entryAction;
        InstanceCache cacheAfter = dVar2.instanceCache;
        StateMachine withEntry = withStart.addState(dVar2);
        StateRouter dVar3 = new StateRouter(session.states.getSecondConfig());
        OutcomeHandler outcomeHandler = new OutcomeHandler(this.services);
        ProcessingStep processingStep = new ProcessingStep(session, getDataSource(), this.services);
        ValidationStep validationStep = new ValidationStep(session, getDataSource(), this.services);
        // In the second state the secondary key goes to a TerminalSession wrapping MainHandler and
        // FallbackHandler, which share one OutcomeHandler instance.
        dVar3.register(session.readerKeys.getSecondaryKey(), new TerminalSession(this.services, new MainHandler(this.services, session, validationStep, processingStep, outcomeHandler), new FallbackHandler(this.services, outcomeHandler)));
        dVar3.register(session.readerKeys.getTertiaryKey(), new CommonHandler());
        withEntry.addState(dVar3);
        machine.allowTransition(session.states.getFirstConfig(), session.states.getThirdConfig());
        machine.allowTransition(session.states.getThirdConfig(), session.states.getSecondConfig());
        machine.allowTransition(session.states.getSecondConfig(), session.states.getFirstConfig());
        machine.setListener(new CompletionHandler(this.services, session, getDataSource()));
        return machine;
    }

    @Override
    public final KernelConfig getKernelConfig() {
        // readerInfo is package-private in SessionContext and is reachable here because both
        // classes share the package.
        return ((SessionContext) this.sessionData).readerInfo;
    }
}
