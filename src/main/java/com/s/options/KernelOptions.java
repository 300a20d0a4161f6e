package com.s.options;

/**
 * The kernel options the SDK is built with (SdkBuilder.withKernelOptions).
 */
public interface KernelOptions {
}
