package com.zaldanix.messages;

import com.zaldanix.message.Message;
import com.zaldanix.messaging.Address;
import com.zaldanix.model.TerminalRegistry;

/**
 * The messages the kernel's transaction machine takes: start, stop, error and result, each from the
 * given sender.
 */
public interface KernelMessages {
    Message startMessage(Address sender, TerminalRegistry registry);

    Message stopMessage(Address sender, TerminalRegistry registry);

    Message errorMessage(Address sender, Exception exception);

    Message resultMessage(Address sender, TerminalRegistry registry);
}
