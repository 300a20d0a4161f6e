package com.zaldanix.config;

import com.s.model.Identifier;
import com.sdk.session.Session;

/**
 * The addresses of the reader SDK's machines (the session the machines are built with).
 */
public interface MachineAddresses extends Session {
    Identifier transactionMachine();

    Identifier readerMachine();

    Identifier transactionListener();

    Identifier transactionObserver();
}
