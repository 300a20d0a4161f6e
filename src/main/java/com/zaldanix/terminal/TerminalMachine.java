package com.zaldanix.terminal;

import com.zaldanix.config.MachineAddresses;
import com.zaldanix.machine.BasicMachine;
import com.zaldanix.runtime.Environment;
import com.zaldanix.runtime.ExecutionMode;

/**
 * A machine ApiMediatorMachine builds, at its address in MachineAddresses, with the host's
 * TerminalUpdater. It takes no messages of its own (see BasicMachine).
 */
public final class TerminalMachine extends BasicMachine {
    public TerminalMachine(Environment environment, MachineAddresses addresses,
            com.zaldanix.callbacks.TerminalUpdater updater, ExecutionMode mode) {
        super(environment, addresses.terminalMachine(), addresses, mode, updater);
    }
}
