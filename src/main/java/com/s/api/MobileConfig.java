package com.s.api;

/**
 * The per-transaction configuration of the Mobile POS, built by a ConfigBuilder.
 */
public interface MobileConfig {
}
