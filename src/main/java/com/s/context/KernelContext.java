package com.s.context;

import com.s.kernel.KernelData;
import com.zaldanix.context.ServiceContext;

/** The kernel's service context: its parts reach the kernel data through it. */
public final class KernelContext implements ServiceContext {

    private final KernelData kernelData;

    public KernelContext(KernelData kernelData) {
        this.kernelData = kernelData;
    }

    @Override
    public Object getDataSources() {
        return kernelData;
    }
}
