package com.zaldanix.messages;

import com.zaldanix.message.Message;
import com.zaldanix.messaging.Address;
import com.zaldanix.model.TerminalRegistry;

/**
 * The messages of the kernel's transaction machine: start, stop, error and result, each to a
 * destination.
 */
public interface KernelMessages {
    Message startMessage(Address destination, TerminalRegistry registry);

    Message stopMessage(Address destination, TerminalRegistry registry);

    Message errorMessage(Address destination, Exception exception);

    Message resultMessage(Address destination, TerminalRegistry registry);
}
