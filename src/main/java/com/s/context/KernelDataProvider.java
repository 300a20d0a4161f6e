package com.s.context;

/** What holds the kernel's data stores (com.s.kernel.KernelData). */
public interface KernelDataProvider extends com.zaldanix.data.DataSources {
}
