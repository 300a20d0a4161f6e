package com.zaldanix.pipeline;

import com.s.core.Services;
import com.zaldanix.context.ServiceContext;

/**
 * The bus as the kernel's handlers and steps use it: the kernel's service context (its data), and
 * send(message) to hand a message on.
 */
public interface Pipeline extends Services {
    ServiceContext getContext();

    @Override
    default Object data() {
        return getContext().getDataSources();
    }
}
