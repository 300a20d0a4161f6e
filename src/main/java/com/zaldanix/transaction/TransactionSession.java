package com.zaldanix.transaction;

import com.s.model.Identifier;
import com.zaldanix.context.ServiceContext;
import com.zaldanix.framework.StateHolder;

/** A contactless transaction of a kernel: the kernel's state, its descriptor and its services. */
public final class TransactionSession {
    public final StateHolder state;
    public final Identifier descriptor;
    public final ServiceContext context;

    public TransactionSession(StateHolder state, Identifier descriptor, ServiceContext context) {
        this.state = state;
        this.descriptor = descriptor;
        this.context = context;
    }
}
