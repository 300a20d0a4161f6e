/*
 * Assembles the transaction kernel's state machine from one shared KernelState, which bundles the
 * kernel context, endpoints, state identifiers and settings. createStateMachine wires a start
 * state that dispatches on two endpoints, then next, branch and closing states that each have a
 * single handler. It then attaches a completion listener and declares the allowed transitions. The
 * start, next, branch and closing identifiers all come from the one KernelStates created in the
 * constructor, so routers and transitions refer to the same objects.
 */
package com.s.ga;

import com.zaldanix.completion.CompletionHandler;
import com.s.model.Identifier;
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
import com.s.state.DefaultStateMachine;
import com.s.state.StateMachine;
import com.s.state.StateRouter;
import com.zaldanix.transaction.TransactionSession;

import java.util.Arrays;

public final class KernelBuilder extends StateMachineBuilder {
    /**
     * The KernelState built here becomes the builder's state, and createStateMachine and
     * getSettings cast it back, so both depend on this constructor having created it. The
     * descriptor list holds only the context's component id.
     */
    public KernelBuilder(final ServiceContext services, final KernelContext context, final Endpoints endpoints, final KernelSettings settings, final KernelCallbacks callbacks) {
        super(services, context.getScope(), new KernelState(context, endpoints, new KernelStates(), settings), Arrays.asList(context.getComponentId()), callbacks);
    }

    @Override
    public final StateMachine createStateMachine() {
        final KernelState kernelState = (KernelState) this.state;
        final StateMachine machine = new DefaultStateMachine(kernelState,
                new Identifier(ComponentType.getDefault(), "Emv Transaction Kernel"));
        // The start state routes by endpoint: the primary endpoint goes to EntryHandler, and the
        // secondary one goes to a contactless transaction that runs inside a session sharing the
        // kernel state and descriptor.
        final StateRouter startRouter = new StateRouter(kernelState.states.getStartState());
        startRouter.register(kernelState.endpoints.getPrimaryEndpoint(), new EntryHandler(this.context));
        final TransactionSession session = new TransactionSession(kernelState, this.getDescriptor(), this.context);
        startRouter.register(kernelState.endpoints.getSecondaryEndpoint(), new ContactlessTransaction(this.context, session));
        machine.start(startRouter);
        final StateRouter nextRouter = new StateRouter(kernelState.states.getNextState());
        final NextStateHandler nextHandler = new NextStateHandler(this.context);
        final InstanceCache nextCacheBefore = nextRouter.instanceCache;
        // Each later state gets a single primary handler instead of per-endpoint registrations.
        nextRouter.primaryHandler = nextHandler;
        final InstanceCache nextCacheAfter = nextRouter.instanceCache;
        machine.addState(nextRouter);
        final StateRouter branchRouter = new StateRouter(kernelState.states.getBranchState());
        final BranchStateHandler branchHandler = new BranchStateHandler(this.context);
        final InstanceCache branchCacheBefore = branchRouter.instanceCache;
        branchRouter.primaryHandler = branchHandler;
        final InstanceCache branchCacheAfter = branchRouter.instanceCache;
        machine.addState(branchRouter);
        final StateRouter closingRouter = new StateRouter(kernelState.states.getClosingState());
        final ClosingStateHandler closingHandler = new ClosingStateHandler(this.context);
        final InstanceCache closingCacheBefore = closingRouter.instanceCache;
        closingRouter.primaryHandler = closingHandler;
        final InstanceCache closingCacheAfter = closingRouter.instanceCache;
        machine.addState(closingRouter);
        // The listener is given the same kernel state and descriptor that the session uses.
        machine.setListener(new CompletionHandler(this.context, kernelState, this.getDescriptor()));
        // The allowed path runs from start to next to branch, then from branch either back to
        // start or on to closing, and from closing back to start; no other transitions are
        // declared.
        machine.allowTransition(kernelState.states.getStartState(), kernelState.states.getNextState());
        machine.allowTransition(kernelState.states.getNextState(), kernelState.states.getBranchState());
        machine.allowTransition(kernelState.states.getBranchState(), kernelState.states.getStartState());
        machine.allowTransition(kernelState.states.getBranchState(), kernelState.states.getClosingState());
        machine.allowTransition(kernelState.states.getBranchState(), kernelState.states.getStartState());
        machine.allowTransition(kernelState.states.getClosingState(), kernelState.states.getStartState());
        return machine;
    }

    @Override
    public final SettingsProvider getSettings() {
        return ((KernelState) this.state).settings;
    }
}
