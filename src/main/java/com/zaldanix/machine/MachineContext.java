package com.zaldanix.machine;

import com.s.gt.TerminalHost;
import com.s.transport.Channel;
import com.zaldanix.config.MachineAddresses;

/**
 * The state a machine's handlers share: the terminal host the machine is built with and the
 * channel its state machine hands to them.
 */
public abstract class MachineContext implements TerminalHost, Channel {
    protected final MachineAddresses addresses;

    protected MachineContext(MachineAddresses addresses) {
        this.addresses = addresses;
    }
}
