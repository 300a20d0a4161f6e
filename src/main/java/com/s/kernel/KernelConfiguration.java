package com.s.kernel;

import com.s.config.FlowConfig;
import com.s.model.Identifier;

/**
 * The addresses of a kernel on the message bus: the session its steps run in, and the ids the kernel
 * answers to.
 */
public interface KernelConfiguration extends FlowConfig {
    Identifier session();

    Identifier kernelId();

    Identifier alternateId();

    /** The code the kernel's card command messages are built under (a CommandMessageBuilder's). */
    Identifier commandCode();
}
