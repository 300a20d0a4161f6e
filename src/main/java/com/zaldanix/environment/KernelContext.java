package com.zaldanix.environment;

import com.s.model.Identifier;

/** Where a kernel machine runs: its scope (the kernel's address) and the component it serves. */
public interface KernelContext {
    Identifier getScope();

    Identifier getComponentId();
}
