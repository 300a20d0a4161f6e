package com.zalratec.session;

import com.s.kernel.KernelData;
import com.zaldanix.context.ServiceContext;
import com.zalratec.context.KernelContext;

/** The kernel's service context as this folder's checks take it: its stores through getContext(). */
public interface KernelSession extends ServiceContext {

    default Object getContext() {
        return new KernelContext((KernelData) getDataSources());
    }
}
