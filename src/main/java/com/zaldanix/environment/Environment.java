package com.zaldanix.environment;

import com.s.kernel.KernelData;
import com.zaldanix.data.DataManagers;
import com.zaldanix.request.Request;

/**
 * The kernel pipeline as a response handler uses it: the kernel data's stores and transaction flow
 * (getDataManagers()), and send(request) to hand its final request on.
 */
public interface Environment extends com.zaldanix.pipeline.Pipeline {

    default Object getDataManagers() {
        return new DataManagers((KernelData) data());
    }

    default void send(Request request) {
        send(request.message);
    }
}
