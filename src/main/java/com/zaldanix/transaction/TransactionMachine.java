package com.zaldanix.transaction;

import com.s.eq.Processor;
import com.s.eq.Reader2;
import com.zaldanix.config.MachineAddresses;
import com.zaldanix.messaging.MessageTypes;
import com.s.gt.MessageBus;

import java.util.Arrays;

public final class TransactionMachine extends com.s.gt.AbstractProcess {

    public TransactionMachine(final MessageBus environment, final MachineAddresses addresses,
                 final Processor apduProcessor, final Reader2 apduResponse,
                 final com.s.gt.DispatchMode executionMode) {
        super(environment, addresses.transactionMachine(),
                new SessionState(addresses, new MessageTypes(), new com.zaldanix.api.RouterAddress(), apduProcessor, apduResponse),
                Arrays.asList(addresses.readerMachine(), addresses.transactionListener(), addresses.transactionObserver()),
                executionMode);
    }

    @Override
    public final com.s.state.StateMachine createHandler() {
        final SessionState state = (SessionState) terminal;
        final com.s.state.StateMachine newMachine = new com.s.state.DefaultStateMachine(state, new com.s.model.Identifier(com.sdk.transaction.IdGenerator.nextId()));
        final com.s.state.StateRouter stateRouter = new com.s.state.StateRouter(state.router.routerAddress());
        stateRouter.register(state.messageTypes.stopType, new com.zaldanix.handlers.StopHandler(bus));
        stateRouter.register(state.messageTypes.errorType, new com.s.outcome.DecodingHandler(bus));
        stateRouter.register(state.messageTypes.startType, new com.zaldanix.handlers.StartHandler(bus));
        stateRouter.register(state.messageTypes.resultType, new com.zaldanix.results.ResultHandler());

        newMachine.start(stateRouter);
        return newMachine;
    }

    public final com.zaldanix.apdu.MessageFactory createMessageFactory() {
        final SessionState state = (SessionState) terminal;
        return new com.zaldanix.api.KernelMessageFactory(state.messageTypes, getKey());
    }
}
