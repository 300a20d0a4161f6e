package com.zaldanix.sessionmachine;

import com.zaldanix.config.MachineAddresses;
import com.zaldanix.machine.BasicMachine;
import com.zaldanix.runtime.Environment;
import com.zaldanix.runtime.ExecutionMode;

/**
 * A machine ApiMediatorMachine builds, at its address in MachineAddresses, with the reader keys
 * and the reader session. It takes no messages of its own (see BasicMachine).
 */
public final class ReaderSessionMachine extends BasicMachine {
    public ReaderSessionMachine(Environment environment, MachineAddresses addresses,
            com.s.reader.session.ReaderKeys keys, com.s.reader.session.ReaderSession session, ExecutionMode mode) {
        super(environment, addresses.readerSessionMachine(), addresses, mode, keys, session);
    }
}
