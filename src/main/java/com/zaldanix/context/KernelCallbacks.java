package com.zaldanix.context;

/** What a kernel machine reports to (handed in by whoever builds the kernel). */
public interface KernelCallbacks {
}
