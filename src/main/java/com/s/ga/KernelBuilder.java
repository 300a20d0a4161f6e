package com.s.ga;

import com.zaldanix.completion.CompletionHandler;
import com.zaldanix.component.ComponentId;
import com.zaldanix.component.ComponentType;
import com.s.fy.Endpoints;
import com.zaldanix.config.KernelSettings;
import com.zaldanix.context.KernelCallbacks;
import com.zaldanix.context.ServiceContext;
import com.s.hs.InstanceCache;
import com.zaldanix.environment.KernelContext;
import com.zaldanix.framework.StateMachineBuilder;
import com.zaldanix.handler.BranchStateHandler;
import com.zaldanix.handler.ClosingStateHandler;
import com.s.fz.ContactlessTransaction;
import com.zaldanix.handler.EntryHandler;
import com.zaldanix.handler.NextStateHandler;
import com.zaldanix.settings.SettingsProvider;
import com.zaldanix.statemachine.DefaultStateMachine;
import com.zaldanix.statemachine.StateMachine;
import com.s.state.StateRouter;
import com.zaldanix.transaction.TransactionSession;

import java.util.Arrays;

public final class KernelBuilder extends StateMachineBuilder {
    public KernelBuilder(final ServiceContext services, final KernelContext context, final Endpoints endpoints, final KernelSettings settings, final KernelCallbacks callbacks) {
        super(services, context.getScope(), new KernelState(context, endpoints, new KernelStates(), settings), Arrays.asList(context.getComponentId()), callbacks);
    }

    @Override
    public final StateMachine createStateMachine() {
        final KernelState kernelState = (KernelState) this.state;
        final StateMachine machine = new DefaultStateMachine(kernelState,
                new ComponentId(ComponentType.getDefault(), "Emv Transaction Kernel"));
        final StateRouter startRouter = new StateRouter(kernelState.states.getStartState());
        startRouter.addHandler(kernelState.endpoints.getPrimaryEndpoint(), new EntryHandler(this.context));
        final TransactionSession session = new TransactionSession(kernelState, this.getDescriptor(), this.context);
        startRouter.addHandler(kernelState.endpoints.getSecondaryEndpoint(), new ContactlessTransaction(this.context, session));
        machine.setInitialState(startRouter);
        final StateRouter nextRouter = new StateRouter(kernelState.states.getNextState());
        final NextStateHandler nextHandler = new NextStateHandler(this.context);
        final InstanceCache nextCacheBefore = nextRouter.cache;
        nextRouter.handler = nextHandler;
        final InstanceCache nextCacheAfter = nextRouter.cache;
        machine.addState(nextRouter);
        final StateRouter branchRouter = new StateRouter(kernelState.states.getBranchState());
        final BranchStateHandler branchHandler = new BranchStateHandler(this.context);
        final InstanceCache branchCacheBefore = branchRouter.cache;
        branchRouter.handler = branchHandler;
        final InstanceCache branchCacheAfter = branchRouter.cache;
        machine.addState(branchRouter);
        final StateRouter closingRouter = new StateRouter(kernelState.states.getClosingState());
        final ClosingStateHandler closingHandler = new ClosingStateHandler(this.context);
        final InstanceCache closingCacheBefore = closingRouter.cache;
        closingRouter.handler = closingHandler;
        final InstanceCache closingCacheAfter = closingRouter.cache;
        machine.addState(closingRouter);
        machine.setExitHandler(new CompletionHandler(this.context, kernelState, this.getDescriptor()));
        machine.addEntryTransition(kernelState.states.getStartState(), kernelState.states.getNextState());
        machine.addTransition(kernelState.states.getNextState(), kernelState.states.getBranchState());
        machine.addTransition(kernelState.states.getBranchState(), kernelState.states.getStartState());
        machine.addTransition(kernelState.states.getBranchState(), kernelState.states.getClosingState());
        machine.addTransition(kernelState.states.getBranchState(), kernelState.states.getStartState());
        machine.addTransition(kernelState.states.getClosingState(), kernelState.states.getStartState());
        return machine;
    }

    @Override
    public final SettingsProvider getSettings() {
        return ((KernelState) this.state).settings;
    }
}
