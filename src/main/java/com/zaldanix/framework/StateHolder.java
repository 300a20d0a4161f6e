package com.zaldanix.framework;

import com.s.transport.Channel;
import com.zaldanix.environment.KernelContext;

/** The state a kernel machine's handlers share; the channel its state machine hands to them. */
public class StateHolder implements Channel {
    public final KernelContext context;

    public StateHolder(KernelContext context) {
        this.context = context;
    }
}
