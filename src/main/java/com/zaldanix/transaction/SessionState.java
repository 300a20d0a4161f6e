/*
 * Holds TransactionMachine's context: the message types shared by its router and its message
 * factory, the RouterAddress that supplies the router's address, and the processor and reader
 * given at construction.
 */
package com.zaldanix.transaction;

import com.s.eq.Processor;
import com.s.eq.Reader2;
import com.zaldanix.config.MachineAddresses;
import com.zaldanix.messaging.MessageTypes;

public final class SessionState extends com.zaldanix.machine.MachineContext {
    MessageTypes messageTypes;

    com.zaldanix.api.RouterAddress router;
    public Processor processor;
    public final Reader2 reader;

    public SessionState(MachineAddresses addresses, MessageTypes messageTypes, com.zaldanix.api.RouterAddress router, Processor processor, Reader2 reader) {
        super(addresses);
        this.messageTypes = messageTypes;
        this.router = router;
        this.processor = processor;
        this.reader = reader;
    }
}
