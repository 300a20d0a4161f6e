package com.zaldanix.context;

/**
 * What the kernel's parts are built with: the kernel data (com.s.kernel.KernelData, with its stores
 * and transaction flow) as getDataSources().
 */
public interface ServiceContext {
    Object getDataSources();
}
