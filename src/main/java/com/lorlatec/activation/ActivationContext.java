package com.lorlatec.activation;

import com.lorlatec.identity.Identifier;
import com.lorlatec.runtime.MessageSink;
import com.s.fr.KernelContext;

/** What the kernel machine's activation works with: its context, its own identifier and the bus. */
public final class ActivationContext {
    public final KernelContext context;
    public final Identifier machine;
    public final MessageSink sink;

    public ActivationContext(KernelContext context, Identifier machine, MessageSink sink) {
        this.context = context;
        this.machine = machine;
        this.sink = sink;
    }
}
