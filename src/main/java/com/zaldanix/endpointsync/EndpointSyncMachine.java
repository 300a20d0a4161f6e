package com.zaldanix.endpointsync;

import com.zaldanix.config.MachineAddresses;
import com.zaldanix.machine.BasicMachine;
import com.zaldanix.runtime.Environment;
import com.zaldanix.runtime.ExecutionMode;

/**
 * A machine ApiMediatorMachine builds, at its address in MachineAddresses, with the endpoints and
 * session it shares with EndpointMachine. It takes no messages of its own (see BasicMachine).
 */
public final class EndpointSyncMachine extends BasicMachine {
    public EndpointSyncMachine(Environment environment, MachineAddresses addresses,
            com.s.fy.Endpoints endpoints, com.zaldanix.endpoints.EndpointSession session, ExecutionMode mode) {
        super(environment, addresses.endpointSyncMachine(), addresses, mode, endpoints, session);
    }
}
