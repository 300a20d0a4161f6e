package com.s.process;

import com.s.message.Message;
import com.s.model.Identifier;
import com.zaldanix.apdu.ConnectionHandler;
import com.zaldanix.model.TerminalRegistry;
import com.zaldanix.payload.StatusPayload;

/**
 * Builds the message a kernel step ends with, typed by the kernel id it is registered under: the
 * outcome data (null when none) and whether the step completed.
 */
public class ProcessMessageBuilder extends ConnectionHandler {

    public ProcessMessageBuilder(Identifier kernelId) {
        super(kernelId);
    }

    public Message build(Identifier destination, TerminalRegistry outcome, boolean completed) {
        return message(connection, destination, new StatusPayload(outcome, completed));
    }
}
