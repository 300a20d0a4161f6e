package com.zaldanix.machine;

import com.s.gt.TerminalHost;
import com.s.transport.Channel;
import com.zaldanix.config.MachineAddresses;

import java.util.Arrays;
import java.util.List;

/**
 * The state a machine's handlers share: the terminal host the machine is built with and the
 * channel its state machine hands to them. parts: what else the machine was built with.
 */
public class MachineContext implements TerminalHost, Channel {
    public final MachineAddresses addresses;
    public final List<Object> parts;

    public MachineContext(MachineAddresses addresses, Object... parts) {
        this.addresses = addresses;
        this.parts = Arrays.asList(parts);
    }
}
