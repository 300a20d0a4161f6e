package com.s.fj;

import com.zaldanix.config.MachineAddresses;
import com.zaldanix.machine.BasicMachine;
import com.zaldanix.runtime.Environment;
import com.zaldanix.runtime.ExecutionMode;

/**
 * A machine ApiMediatorMachine builds, at its address in MachineAddresses, with nothing else. The
 * tree does not say which messages it takes (see BasicMachine).
 */
public final class ContactlessReader extends BasicMachine {
    public ContactlessReader(Environment environment, MachineAddresses addresses, ExecutionMode mode) {
        super(environment, addresses.contactlessReader(), addresses, mode);
    }
}
