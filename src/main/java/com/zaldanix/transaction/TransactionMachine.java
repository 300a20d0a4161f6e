/*
 * Wires the transaction machine. The constructor builds a SessionState with fresh MessageTypes and
 * RouterAddress and passes it as the base Machine's context, together with three peer addresses.
 * createStateMachine reads that context back, registers handlers for the start, stop, error and
 * result types on a router addressed by RouterAddress.routerAddress(), and starts it.
 * createMessageFactory builds a KernelMessageFactory from the same MessageTypes, so the messages
 * it produces match the registered types.
 */
package com.zaldanix.transaction;

import com.s.eq.Processor;
import com.s.eq.Reader2;
import com.zaldanix.config.MachineAddresses;
import com.zaldanix.messaging.MessageTypes;
import com.zaldanix.runtime.Environment;

import java.util.Arrays;

public final class TransactionMachine extends com.zaldanix.machine.Machine {

    public TransactionMachine(final Environment environment, final MachineAddresses addresses,
                 final Processor apduProcessor, final Reader2 apduResponse,
                 final com.zaldanix.runtime.ExecutionMode executionMode) {
        // The context is created once here, and both overridden factory methods rely on the base
        // keeping this exact object, because they cast context back to SessionState.
        super(environment, addresses.transactionMachine(),
                new SessionState(addresses, new MessageTypes(), new com.zaldanix.api.RouterAddress(), apduProcessor, apduResponse),
                Arrays.asList(addresses.readerMachine(), addresses.transactionListener(), addresses.transactionObserver()),
                executionMode);
    }

    @Override
    public final com.zaldanix.statemachine.StateMachine createStateMachine() {
        final SessionState state = (SessionState) context;
        final com.zaldanix.statemachine.StateMachine newMachine = new com.zaldanix.statemachine.DefaultStateMachine(context, new com.zaldanix.messaging.Address(com.zaldanix.messaging.AddressIds.newId()));
        // routerAddress() updates static counters in RouterAddress on each call, so any extra call
        // changes that shared state.
        final com.s.state.StateRouter stateRouter = new com.s.state.StateRouter(state.router.routerAddress());
        stateRouter.register(state.messageTypes.stopType, new com.zaldanix.handlers.StopHandler(dispatcher));
        stateRouter.register(state.messageTypes.errorType, new com.s.outcome.DecodingHandler(dispatcher));
        stateRouter.register(state.messageTypes.startType, new com.zaldanix.handlers.StartHandler(dispatcher));
        stateRouter.register(state.messageTypes.resultType, new com.s.outcome.ReadOutcomeHandler(dispatcher));

        newMachine.start(stateRouter);
        return newMachine;
    }

    @Override
    public final com.zaldanix.apdu.MessageFactory createMessageFactory() {
        final SessionState state = (SessionState) context;
        return new com.zaldanix.api.KernelMessageFactory(state.messageTypes, ownAddress());
    }
}
