/*
 * Assembles the machine graph behind the public API. The constructor stores the callbacks, creates
 * the collaborating machines with the same environment and address book, lets a subclass add its
 * own through createAdditionalMachines, and only then starts the dispatcher. Some machines are
 * handed the same session or store object, so they share state: the protocol and handshake
 * machines, the two endpoint machines, and the DUKPT machine with the magstripe session. No
 * machine references are kept. configure, startTransaction and stopTransaction look a machine up
 * by address, ask it to build a message and send that message through the dispatcher.
 */
package com.zaldanix.api;

import com.s.eq.DataSource;
import com.zaldanix.callbacks.PaymentRequest;
import com.s.eq.Reader2;
import com.zaldanix.callbacks.TerminalUpdater;
import com.zaldanix.configuration.ConfigurationRequests;
import com.s.fr.KernelStateMachine;
import com.zaldanix.messaging.Address;
import com.zaldanix.model.TerminalRegistry;
import com.s.fj.ContactlessReader;
import com.zaldanix.runtime.Environment;
import com.zaldanix.runtime.ExecutionMode;

import java.util.List;

public abstract class ApiMediatorMachine extends com.zaldanix.machine.Machine implements com.zaldanix.contract.ApiMediator {
    /**
     * The callback objects go straight into the machines that use them, and two of them are also
     * kept in fields: apduResponse as stringKeys and paymentRequest.
     */
    public ApiMediatorMachine(final Environment environment,
                     final com.zaldanix.config.MachineAddresses addresses,
                     final Reader2 apduResponse,
                     final DataSource clearData,
                     final com.zaldanix.callbacks.ReaderInformation readerInformation,
                     final com.sdk.data.Transceiver paymentRequest,
                     final com.zaldanix.callbacks.PaymentResponse paymentResponse,
                     final TerminalUpdater updateTerminal,
                     final ExecutionMode executor) {
        // The mediator registers under addresses.apiMediator() and passes null for the two middle
        // base-class arguments, unlike TransactionMachine, which supplies a context and a list of
        // addresses.
        super(environment, addresses.apiMediator(), null, null, executor);
        // These fields are assigned before any machine below is created, so
        // createAdditionalMachines in a subclass can already read them.
        this.machineAddresses = addresses;
        this.source = readerInformation;
        this.stringKeys = apduResponse;
        this.paymentRequest = paymentRequest;

        /**
         * Create FSMS
         */
        new com.zaldanix.update.TerminalUpdateMachine(environment, addresses, updateTerminal, ExecutionMode.ASYNC);
        // Three of the objects created here get ExecutionMode.SYNC: this one, ContactlessReader
        // and ReaderFactory. All the others get ASYNC.
        new com.sdk.dol.ContactlessFactory(environment, addresses, clearData, ExecutionMode.SYNC);
        new ContactlessReader(environment, addresses, ExecutionMode.SYNC);
        new com.zaldanix.configuration.ConfigurationMachine(environment, addresses, ExecutionMode.ASYNC);
        new KernelStateMachine(environment, addresses, ExecutionMode.ASYNC);
        new com.zaldanix.responses.ReaderResponseMachine(environment, addresses, apduResponse, ExecutionMode.ASYNC);
        new com.zaldanix.payment.PaymentResponseMachine(environment, addresses, paymentResponse, ExecutionMode.ASYNC);
        new com.zaldanix.terminal.TerminalMachine(environment, addresses, updateTerminal, ExecutionMode.ASYNC);
        new com.zaldanix.maintenance.MaintenanceMachine(environment, addresses, ExecutionMode.ASYNC);

        // One configuration and one session object are shared by ProtocolMachine and
        // HandshakeMachine; creating separate instances would give each machine its own state.
        final com.s.session2.SessionConfig protocolConfiguration = new com.s.session2.SessionConfig();
        final com.zaldanix.session2.ProtocolSession protocolSession = new com.zaldanix.session2.ProtocolSession(protocolConfiguration, addresses.protocolSessionAddress());
        new com.zaldanix.protocol.ProtocolMachine(environment, addresses, protocolConfiguration, protocolSession, ExecutionMode.ASYNC);
        new com.zaldanix.handshake.HandshakeMachine(environment, addresses, protocolConfiguration, protocolSession, ExecutionMode.ASYNC);

        // The same endpoints and endpoint session are given to both EndpointMachine and
        // EndpointSyncMachine.
        final com.s.fy.Endpoints endpoints = new com.s.fy.Endpoints();
        final com.zaldanix.endpoints.EndpointSession endpointSession = new com.zaldanix.endpoints.EndpointSession(endpoints, this.machineAddresses.endpointSessionAddress());
        new com.zaldanix.endpoint.EndpointMachine(environment, addresses, endpoints, endpointSession, ExecutionMode.ASYNC);
        new com.zaldanix.endpointsync.EndpointSyncMachine(environment, addresses, endpoints, endpointSession, ExecutionMode.ASYNC);

        // The store and the provider built on it are shared by DukptMachine and MagstripeSession.
        final com.zaldanix.dukpt.DukptStore dukptStore = new com.zaldanix.dukpt.DukptStore();
        final com.zaldanix.dukpt.DukptProvider dukptProvider = new com.zaldanix.dukpt.DukptProvider(dukptStore, addresses.dukptAddress());
        new com.zaldanix.keys.DukptMachine(environment, addresses, dukptStore, dukptProvider, ExecutionMode.ASYNC);
        new com.sdk.magstripe.MagstripeSession(environment, addresses, dukptStore, dukptProvider, ExecutionMode.ASYNC);

        // This subclass hook runs from the superclass constructor, so fields the subclass
        // initialises itself still hold their defaults while it runs. It runs after the shared
        // stores above exist and before the reader factory and reader session machine are created.
        createAdditionalMachines();
        new com.sdk.crypto.ReaderFactory(environment, addresses, paymentRequest, ExecutionMode.SYNC);
        final com.s.reader.session.ReaderKeys readerkeys = new com.s.reader.session.ReaderKeys();
        final com.s.reader.session.ReaderSession sessionConfiguration = new com.s.reader.session.ReaderSession(readerkeys, addresses.readerSessionAddress());
        new com.zaldanix.sessionmachine.ReaderSessionMachine(environment, addresses, readerkeys, sessionConfiguration, ExecutionMode.ASYNC);
        // Dispatching is started last, once the machines above and those from the hook have been
        // created.
        dispatcher.startDispatching();
    }

    protected abstract void createAdditionalMachines();

    @Override
    public final com.zaldanix.statemachine.StateMachine createStateMachine() {
        // The state machine gets an empty anonymous context, and the router has no handlers
        // registered here; it is started before being returned.
        final com.zaldanix.statemachine.StateMachine apiMediatorStateMachine = new com.zaldanix.statemachine.DefaultStateMachine(new com.zaldanix.runtime.StateContext() {}, new Address(com.zaldanix.messaging.AddressIds.newId(),
                "API_MEDIATOR_STATE_MACHINE"));
        final com.s.state.StateRouter stateRouter = new com.s.state.StateRouter(new Address(com.zaldanix.messaging.AddressIds.newId()));

        apiMediatorStateMachine.start(stateRouter);
        return apiMediatorStateMachine;
    }

    @Override
    public final com.zaldanix.apdu.MessageFactory createMessageFactory() {
        // This anonymous factory reports the inherited sourceAddress as its source.
        return new com.zaldanix.apdu.MessageFactory(ownAddress()) {
            @Override
            public final Address getSource() {
                return sourceAddress;
            }
        };
    }

    @Override
    public final void configure(final TerminalRegistry deviceConfiguration, final List<TerminalRegistry> aidProfiles) {
        // The configuration machine is found by address and cast to ConfigurationRequests; the
        // device configuration message is sent before the AID list message.
        final ConfigurationRequests configuration = (ConfigurationRequests) findMachine(machineAddresses.configurationMachine());
        final com.zaldanix.message.Message configRequest = configuration.configurationMessage(ownAddress(), deviceConfiguration);
        final com.zaldanix.message.Message aidRequest = configuration.aidListMessage(ownAddress(), aidProfiles);
        dispatcher.send(configRequest);
        dispatcher.send(aidRequest);
    }

    @Override
    public final void startTransaction(final TerminalRegistry promptProfiles) throws com.s.gq.ProtocolException {
        // Any failure while finding the reader machine, building the connect message or sending it
        // is reported as the same ProtocolException, and the original exception is not attached.
        try {
            com.zaldanix.kernel.ReaderRequests readerMachine = (com.zaldanix.kernel.ReaderRequests) findMachine(machineAddresses.readerMachine());
            final com.zaldanix.message.Message readRequest = readerMachine.buildSdkConnect(ownAddress(), promptProfiles);
            dispatcher.send(readRequest);
        } catch (Exception e) {
            throw new com.s.gq.ProtocolException("SDK is currently busy.");
        }

    }

    @Override
    public final void stopTransaction() throws com.s.gq.ProtocolException {
        // This follows the same lookup-build-send pattern as startTransaction, with a fixed
        // message on failure.
        try {
            com.zaldanix.kernel.ReaderRequests readerMachine = (com.zaldanix.kernel.ReaderRequests) findMachine(machineAddresses.readerMachine());
            final com.zaldanix.message.Message stopRequest = readerMachine.buildStop(ownAddress());
            dispatcher.send(stopRequest);
        } catch (Exception e) {
            throw new com.s.gq.ProtocolException("Unable to stop ongoing transaction");
        }
    }

    /**
     * This field is public and mutable; configure and both transaction methods read it on every
     * call to locate machines.
     */
    public com.zaldanix.config.MachineAddresses machineAddresses;
    public com.zaldanix.callbacks.ReaderInformation source;
    /**
     * This is the same Reader2 object given to ReaderResponseMachine.
     */
    public Reader2 stringKeys;
    /**
     * This is the same Transceiver given to ReaderFactory.
     */
    public com.sdk.data.Transceiver paymentRequest;
}
