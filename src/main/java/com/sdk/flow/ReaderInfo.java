package com.sdk.flow;

import com.sdk.config.KernelConfig;

/**
 * The reader information a kernel session reports as its kernel configuration.
 */
public final class ReaderInfo implements KernelConfig {
}
