package com.zaldanix.messages;

import com.s.message.Message;
import com.s.model.Identifier;
import com.zaldanix.model.TerminalRegistry;

/**
 * The messages of the kernel's transaction machine: start, stop, error and result, each to a
 * destination.
 */
public interface KernelMessages {
    Message startMessage(Identifier destination, TerminalRegistry registry);

    Message stopMessage(Identifier destination, TerminalRegistry registry);

    Message errorMessage(Identifier destination, Exception exception);

    Message resultMessage(Identifier destination, TerminalRegistry registry);
}
