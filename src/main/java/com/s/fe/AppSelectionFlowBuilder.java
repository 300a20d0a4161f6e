/*
 * Assembles the application selection state machine around one shared AppSelectionContext. The
 * constructor creates that context with new event and endpoint holders, and gives the base builder
 * the host link plus a list of five links from the parameters. createStateMachine creates the AID
 * selection handler and card reader that the routers reuse. It then builds one router per endpoint
 * link, declares which links may follow which, and attaches the completion handler.
 * createGateState builds the gate from the same context's events and result sink.
 */
package com.s.fe;

import com.s.apdu.GateState;
import com.s.completion.CompletionHandler;
import com.s.config.ReaderParameters;
import com.s.core.FlowBuilder;
import com.s.device.DeviceEnvironment;
import com.s.device.DeviceService;
import com.s.hs.InstanceCache;
import com.zaldanix.flow.AidSelectionHandler;
import com.s.flow.CardReader;
import com.zaldanix.flow.FlaggedProcessHandler;
import com.s.flow.InitiateProcessingHandler;
import com.s.flow.KernelProcessingStep;
import com.zaldanix.flow.OnlineFlagHandler;
import com.zaldanix.flow.SelectionGuard;
import com.s.flow.SelectionHandler;
import com.s.flow.StartHandler;
import com.s.flow.TerminalProcessingStep;
import com.s.processing.BaseProcessor;
import com.s.processing.DefaultProcessor;
import com.s.model.Identifier;
import com.s.routing.LinkScope;
import com.s.fo.ContactlessSdkHandler;
import com.s.state.DefaultStateMachine;
import com.s.state.StateMachine;
import com.s.state.StateRouter;
import com.s.terminal.TerminalConfig;

import java.util.Arrays;

/**
 * Builds the application selection state machine: one router for each of the primary, card,
 * kernel and terminal links with its event handlers, the transitions between these links,
 * and the completion handler.
 */
public class AppSelectionFlowBuilder extends FlowBuilder {

    /**
     * Assigned in createStateMachine before any router is built; the primary, kernel and terminal
     * routers all hold this same instance.
     */
    private AidSelectionHandler aidHandler;
    /**
     * Also assigned in createStateMachine; only the card router's selection guard uses it.
     */
    private CardReader cardReader;

    // @formatter:off

    private final static InstanceCache cache = InstanceCache.create("ContactlessReaderSdk::core", AppSelectionFlowBuilder.class.getSimpleName(), "3.0.6");

    public AppSelectionFlowBuilder(DeviceEnvironment deviceEnvironment, ReaderParameters parameters, TerminalConfig terminalConfig, DeviceService deviceService) {
        // The host link is passed both as the base builder's own link and as the first entry of
        // the link list; the context and its event and endpoint holders are created here, before
        // any state machine or gate is built.
        super(deviceEnvironment, parameters.getHostLink(), new AppSelectionContext(parameters, new ReaderEvents(), new ReaderEndpoints(), terminalConfig),
                Arrays.asList(
                        parameters.getHostLink(),
                        parameters.getReaderLink(),
                        parameters.getProcessingLink(),
                        parameters.getOutcomeLink(),
                        parameters.getStatusLink()), deviceService );
    }

    @Override
    public final StateMachine createStateMachine() {
        // The handlers must be created first, because the router builders below read aidHandler
        // and cardReader, which would still be null if this order changed.
        AppSelectionContext selectionContext = (AppSelectionContext) context;
        aidHandler = new AidSelectionHandler(environment);
        cardReader = new CardReader(environment);

        StateMachine machine = new DefaultStateMachine(selectionContext, new Identifier(LinkScope.getDefault(), "APP_SELECTION"));
        // The primary router is the starting state; the card, kernel and terminal routers are
        // added as further states.
        machine.start(buildPrimaryRouter(selectionContext));

        machine.addState(buildCardRouter(selectionContext));

        machine.addState(buildKernelRouter(selectionContext));

        machine.addState(buildTerminalRouter(selectionContext));

        // Allowed moves: primary and card both ways, card to kernel, kernel to primary or
        // terminal, and primary and terminal both ways. So kernel is reached only from card, and
        // card only from primary.
        machine.allowBidirectional(selectionContext.endpoints.getPrimaryLink(), selectionContext.endpoints.getCardLink())
                .allowTransition(selectionContext.endpoints.getCardLink(), selectionContext.endpoints.getKernelLink())
                .allowTransition(selectionContext.endpoints.getKernelLink(), selectionContext.endpoints.getPrimaryLink())
                .allowTransition(selectionContext.endpoints.getKernelLink(), selectionContext.endpoints.getTerminalLink())
                .allowTransition(selectionContext.endpoints.getTerminalLink(), selectionContext.endpoints.getPrimaryLink())
                .allowBidirectional(selectionContext.endpoints.getPrimaryLink(), selectionContext.endpoints.getTerminalLink());

        // The completion handler gets the same context and the same result sink that the gate
        // state uses.
        machine.setListener(new CompletionHandler(environment, selectionContext, getResultSink()));

        return machine;
    }

    private StateRouter buildPrimaryRouter(AppSelectionContext selectionContext) {
        final StateRouter router = new StateRouter(selectionContext.endpoints.getPrimaryLink());

        router.register(selectionContext.events.getStartEvent(), new StartHandler(environment));
        router.register(selectionContext.events.getSelectionEvent(), new SelectionHandler(environment, aidHandler));
        // Every router registers OnlineFlagHandler for the shared event, so that event is handled
        // whichever link is current.
        router.register(selectionContext.events.getSharedEvent(), new OnlineFlagHandler());

        return router;
    }

    private StateRouter buildCardRouter(AppSelectionContext selectionContext) {
        final StateRouter router = new StateRouter(selectionContext.endpoints.getCardLink());

        router.register(selectionContext.events.getRawDataEvent(), new ContactlessSdkHandler(environment));
        // Card reads pass through a selection guard wrapped in a flagged handler, the same
        // wrapping used for the kernel and terminal events below.
        router.register(selectionContext.events.getCardReadEvent(), new FlaggedProcessHandler(environment,
                new SelectionGuard(environment, cardReader)));
        router.register(selectionContext.events.getSharedEvent(), new OnlineFlagHandler());

        return router;
    }

    private StateRouter buildKernelRouter(AppSelectionContext selectionContext) {
        final StateRouter router = new StateRouter(selectionContext.endpoints.getKernelLink());

        // The kernel step gets the context, a default processor and an initiate handler built on
        // the shared aidHandler.
        final InitiateProcessingHandler initiateProcessingHandler = new InitiateProcessingHandler(aidHandler);

        router.register(selectionContext.events.getKernelEvent(), new FlaggedProcessHandler(environment, new KernelProcessingStep(environment, selectionContext, initiateProcessingHandler, new DefaultProcessor()) ));
        router.register(selectionContext.events.getSharedEvent(), new OnlineFlagHandler());

        return router;
    }

    private StateRouter buildTerminalRouter(AppSelectionContext selectionContext) {
        final StateRouter router = new StateRouter(selectionContext.endpoints.getTerminalLink());

        router.register(selectionContext.events.getTerminalEvent(), new FlaggedProcessHandler(environment, new TerminalProcessingStep(environment, selectionContext,
                new BaseProcessor(), aidHandler)));
        router.register(selectionContext.events.getSharedEvent(), new OnlineFlagHandler());

        return router;
    }

    @Override
    public final GateState createGateState() {
        // Casts the inherited context, so it relies on the AppSelectionContext created in the
        // constructor, and shares its result sink with the completion handler.
        return new AppSelectionGate(((AppSelectionContext) context).events, getResultSink());
    }
    // @formatter:on
}
