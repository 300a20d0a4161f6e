package com.sdk.config;

/**
 * Configuration of one kernel, as a kernel flow reports it.
 */
public interface KernelConfig {
}
