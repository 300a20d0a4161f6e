package com.zaldanix.keys;

import com.zaldanix.config.MachineAddresses;
import com.zaldanix.machine.BasicMachine;
import com.zaldanix.runtime.Environment;
import com.zaldanix.runtime.ExecutionMode;

/**
 * A machine ApiMediatorMachine builds, at its address in MachineAddresses, with the DUKPT store
 * and provider it shares with the magstripe session. It takes no messages of its own
 * (see BasicMachine).
 */
public final class DukptMachine extends BasicMachine {
    public DukptMachine(Environment environment, MachineAddresses addresses,
            com.zaldanix.dukpt.DukptStore store, com.zaldanix.dukpt.DukptProvider provider, ExecutionMode mode) {
        super(environment, addresses.dukptMachine(), addresses, mode, store, provider);
    }
}
