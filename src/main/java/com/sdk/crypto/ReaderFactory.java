/*
 * Wires the crypto flow. The constructor builds a CryptoSessionConfig with fresh ids and idle
 * state and hands it to FlowFactory with the session's crypto flow id and entry state.
 * createStateMachine routes each command id to its handler, starting from the idle state, and
 * createCommands returns a CryptoCommands stamping the same ids, so requests and handlers line up.
 */
package com.sdk.crypto;

import com.sdk.base.FlowFactory;
import com.s.gt.DispatchMode;
import com.s.gt.MessageBus;
import com.sdk.data.Transceiver;
import com.s.request.RequestBuilder;
import com.s.state.DefaultStateMachine;
import com.s.state.StateMachine;
import com.s.state.StateRouter;
import com.sdk.handlers.CaKeyPresentHandler;
import com.sdk.handlers.CaPublicKeyHandler;
import com.sdk.handlers.Md5Handler;
import com.sdk.handlers.RandomNumberHandler;
import com.s.hc.ReaderSdkHandler;
import com.s.hc.ResponseHandler;
import com.sdk.handlers.Sha1Handler;
import com.sdk.handlers.Sha256Handler;
import com.sdk.listener.FlowListener;
import com.sdk.session.Session;
import com.sdk.state.StateId;
import com.sdk.state.StateIdGenerator;

import java.util.Collections;

/**
 * Flow factory for the crypto command operations
 */
public final class ReaderFactory extends FlowFactory {

    public ReaderFactory(MessageBus responder,
                         Session session,
                         Transceiver transceiver,
                         DispatchMode transceive) {
        super(responder,
                session.cryptoFlowId(),
                new CryptoSessionConfig(session, new CryptoCommandIds(), new CryptoIdleState(), transceiver),
                Collections.singletonList(session.cryptoEntryState()),
                transceive);
    }

    @Override
    public final StateMachine createStateMachine() {
        // The cast relies on the CryptoSessionConfig passed to super in the constructor.
        final CryptoSessionConfig config = (CryptoSessionConfig) sessionConfig;

        final StateMachine fsm;
        fsm = new DefaultStateMachine(config, new StateId(StateIdGenerator.next()));

        final StateRouter stateRouter;
        stateRouter = new StateRouter(config.idleState.initialState());

        // Every id in CryptoCommandIds is registered exactly once, and each handler shares the
        // same responder.
        stateRouter.register(config.commandIds.randomNumber, new RandomNumberHandler(responder));
        stateRouter.register(config.commandIds.sha1, new Sha1Handler(responder));
        stateRouter.register(config.commandIds.sha256, new Sha256Handler(responder));
        stateRouter.register(config.commandIds.md5, new Md5Handler(responder));
        stateRouter.register(config.commandIds.caPublicKeyPresent, new CaKeyPresentHandler(responder));
        stateRouter.register(config.commandIds.issuerCertificateRevoked, new ReaderSdkHandler(responder));
        stateRouter.register(config.commandIds.caPublicKey, new CaPublicKeyHandler(responder));
        stateRouter.register(config.commandIds.decryptData, new ResponseHandler(responder));

        // Registration finishes before fsm.start receives the router; the FlowListener is attached
        // only after starting.
        fsm.start(stateRouter);

        fsm.setListener(new FlowListener(responder));
        return fsm;
    }

    @Override
    public final RequestBuilder createCommands() {
        // flowId() becomes the source stamped on every crypto request.
        return new CryptoCommands(((CryptoSessionConfig) sessionConfig).commandIds, flowId());
    }
}
