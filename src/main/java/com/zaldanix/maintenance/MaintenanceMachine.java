package com.zaldanix.maintenance;

import com.zaldanix.config.MachineAddresses;
import com.zaldanix.machine.BasicMachine;
import com.zaldanix.runtime.Environment;
import com.zaldanix.runtime.ExecutionMode;

/**
 * A machine ApiMediatorMachine builds, at its address in MachineAddresses, with nothing else. The
 * tree does not say which messages it takes (see BasicMachine).
 */
public final class MaintenanceMachine extends BasicMachine {
    public MaintenanceMachine(Environment environment, MachineAddresses addresses, ExecutionMode mode) {
        super(environment, addresses.maintenanceMachine(), addresses, mode);
    }
}
