/*
 * Contract for kernels: configure installs the kernel's steps into the given KernelState.
 */
package com.s.dpas;

import com.s.kernel.KernelState;

public interface KernelDefinition {
    void configure(KernelState builder);
}
