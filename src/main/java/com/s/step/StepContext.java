package com.s.step;

import com.s.flow.FlowContext;
import com.s.kernel.KernelConfiguration;

/**
 * What a kernel step's handlers share: the kernel's configuration. It is the channel the step's
 * state machine hands to them.
 */
public class StepContext extends FlowContext {
    public final KernelConfiguration kernelConfiguration;

    public StepContext(KernelConfiguration kernelConfiguration) {
        super(kernelConfiguration);
        this.kernelConfiguration = kernelConfiguration;
    }
}
