package com.zaldanix.handshake;

import com.zaldanix.config.MachineAddresses;
import com.zaldanix.machine.BasicMachine;
import com.zaldanix.runtime.Environment;
import com.zaldanix.runtime.ExecutionMode;

/**
 * A machine ApiMediatorMachine builds, at its address in MachineAddresses, with the protocol
 * configuration and session it shares with ProtocolMachine. It takes no messages of its own (see
 * BasicMachine).
 */
public final class HandshakeMachine extends BasicMachine {
    public HandshakeMachine(Environment environment, MachineAddresses addresses,
            com.s.session2.SessionConfig configuration, com.zaldanix.session2.ProtocolSession session, ExecutionMode mode) {
        super(environment, addresses.handshakeMachine(), addresses, mode, configuration, session);
    }
}
