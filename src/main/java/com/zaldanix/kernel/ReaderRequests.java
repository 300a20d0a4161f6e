package com.zaldanix.kernel;

import com.s.model.Identifier;
import com.zaldanix.message.Message;
import com.zaldanix.model.TerminalRegistry;

/**
 * The requests the reader machine takes (its message builder, found under its address): connect with
 * the transaction's data, and stop. Each comes from the given machine.
 */
public interface ReaderRequests {
    Message buildSdkConnect(Identifier sender, TerminalRegistry registry);

    Message buildStop(Identifier sender);
}
