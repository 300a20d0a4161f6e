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

    private AidSelectionHandler aidHandler;
    private CardReader cardReader;

    // @formatter:off

    private final static InstanceCache cache = InstanceCache.create("ContactlessReaderSdk::core", AppSelectionFlowBuilder.class.getSimpleName(), "3.0.6");

    public AppSelectionFlowBuilder(DeviceEnvironment deviceEnvironment, ReaderParameters parameters, TerminalConfig terminalConfig, DeviceService deviceService) {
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
        AppSelectionContext connect = (AppSelectionContext) context;
        aidHandler = new AidSelectionHandler(environment);
        cardReader = new CardReader(environment);

        StateMachine sdk = new DefaultStateMachine(connect, new Identifier(LinkScope.getDefault(), "APP_SELECTION"));
        sdk.start(buildPrimaryRouter(connect));

        sdk.addState(buildCardRouter(connect));

        sdk.addState(buildKernelRouter(connect));

        sdk.addState(buildTerminalRouter(connect));

        sdk.allowBidirectional(connect.endpoints.getPrimaryLink(), connect.endpoints.getCardLink())
                .allowTransition(connect.endpoints.getCardLink(), connect.endpoints.getKernelLink())
                .allowTransition(connect.endpoints.getKernelLink(), connect.endpoints.getPrimaryLink())
                .allowTransition(connect.endpoints.getKernelLink(), connect.endpoints.getTerminalLink())
                .allowTransition(connect.endpoints.getTerminalLink(), connect.endpoints.getPrimaryLink())
                .allowBidirectional(connect.endpoints.getPrimaryLink(), connect.endpoints.getTerminalLink());

        sdk.setListener(new CompletionHandler(environment, connect, getResultSink()));

        return sdk;
    }

    private StateRouter buildPrimaryRouter(AppSelectionContext connect) {
        final StateRouter dashboardApp = new StateRouter(connect.endpoints.getPrimaryLink());

        dashboardApp.register(connect.events.getStartEvent(), new StartHandler(environment));
        dashboardApp.register(connect.events.getSelectionEvent(), new SelectionHandler(environment, aidHandler));
        dashboardApp.register(connect.events.getSharedEvent(), new OnlineFlagHandler());

        return dashboardApp;
    }

    private StateRouter buildCardRouter(AppSelectionContext connect) {
        final StateRouter dashboardApp = new StateRouter(connect.endpoints.getCardLink());

        dashboardApp.register(connect.events.getSdks(), new ContactlessSdkHandler(environment));
        dashboardApp.register(connect.events.getSupport(), new FlaggedProcessHandler(environment,
                new SelectionGuard(environment, cardReader)));
        dashboardApp.register(connect.events.getSharedEvent(), new OnlineFlagHandler());

        return dashboardApp;
    }

    private StateRouter buildKernelRouter(AppSelectionContext connect) {
        final StateRouter dashboardApp = new StateRouter(connect.endpoints.getKernelLink());

        final InitiateProcessingHandler initiateProcessingHandler = new InitiateProcessingHandler(aidHandler);

        dashboardApp.register(connect.events.getKernelEvent(), new FlaggedProcessHandler(environment, new KernelProcessingStep(environment, connect, initiateProcessingHandler, new DefaultProcessor()) ));
        dashboardApp.register(connect.events.getSharedEvent(), new OnlineFlagHandler());

        return dashboardApp;
    }

    private StateRouter buildTerminalRouter(AppSelectionContext connect) {
        final StateRouter dashboardApp = new StateRouter(connect.endpoints.getTerminalLink());

        dashboardApp.register(connect.events.getAccessories(), new FlaggedProcessHandler(environment, new TerminalProcessingStep(environment, connect,
                new BaseProcessor(), aidHandler)));
        dashboardApp.register(connect.events.getSharedEvent(), new OnlineFlagHandler());

        return dashboardApp;
    }

    @Override
    public final GateState createGateState() {
        return new AppSelectionGate(((AppSelectionContext) context).events, getResultSink());
    }
    // @formatter:on
}
