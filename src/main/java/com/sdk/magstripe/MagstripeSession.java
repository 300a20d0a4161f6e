package com.sdk.magstripe;

import com.zaldanix.config.MachineAddresses;
import com.zaldanix.machine.BasicMachine;
import com.zaldanix.runtime.Environment;
import com.zaldanix.runtime.ExecutionMode;

/**
 * A machine ApiMediatorMachine builds, at its address in MachineAddresses, with the DUKPT store
 * and provider it shares with DukptMachine. It takes no messages of its own (see BasicMachine).
 */
public final class MagstripeSession extends BasicMachine {
    public MagstripeSession(Environment environment, MachineAddresses addresses,
            com.zaldanix.dukpt.DukptStore store, com.zaldanix.dukpt.DukptProvider provider, ExecutionMode mode) {
        super(environment, addresses.magstripeSession(), addresses, mode, store, provider);
    }
}
