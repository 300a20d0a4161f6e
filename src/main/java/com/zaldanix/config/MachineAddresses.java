package com.zaldanix.config;

import com.s.model.Identifier;
import com.sdk.session.Session;

/**
 * The addresses of the reader SDK's machines (the session the machines are built with; also the
 * process directory of the kernel machine).
 */
public interface MachineAddresses extends Session, com.lorlatec.process.ProcessDirectory {
    Identifier apiMediator();

    Identifier transactionMachine();

    Identifier readerMachine();

    Identifier transactionListener();

    Identifier transactionObserver();

    Identifier configurationMachine();

    Identifier terminalUpdateMachine();

    Identifier contactlessReader();

    Identifier readerResponseMachine();

    Identifier paymentResponseMachine();

    Identifier terminalMachine();

    Identifier maintenanceMachine();

    Identifier protocolMachine();

    Identifier handshakeMachine();

    Identifier endpointMachine();

    Identifier endpointSyncMachine();

    Identifier dukptMachine();

    Identifier magstripeSession();

    Identifier readerSessionMachine();

    Identifier protocolSessionAddress();

    Identifier endpointSessionAddress();

    Identifier dukptAddress();

    Identifier readerSessionAddress();
}
