package com.zaldanix.responses;

import com.zaldanix.config.MachineAddresses;
import com.zaldanix.machine.BasicMachine;
import com.zaldanix.runtime.Environment;
import com.zaldanix.runtime.ExecutionMode;

/**
 * A machine ApiMediatorMachine builds, at its address in MachineAddresses, with the host's reader
 * (com.s.eq.Reader2). It takes no messages of its own (see BasicMachine).
 */
public final class ReaderResponseMachine extends BasicMachine {
    public ReaderResponseMachine(Environment environment, MachineAddresses addresses,
            com.s.eq.Reader2 reader, ExecutionMode mode) {
        super(environment, addresses.readerResponseMachine(), addresses, mode, reader);
    }
}
