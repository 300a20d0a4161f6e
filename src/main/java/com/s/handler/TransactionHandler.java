package com.s.handler;

import com.zaldanix.model.TerminalRegistry;

import java.util.List;

/** Runs the kernel's transactions: set up once with the terminal's settings and AID profiles. */
public interface TransactionHandler {
    void prepare(TerminalRegistry settings, List<TerminalRegistry> profiles);

    /** Starts a transaction with the configuration given (amounts, type, date...). */
    void run(TerminalRegistry configuration);

    /** Starts a transaction with the configuration of the last one. */
    void run();
}
