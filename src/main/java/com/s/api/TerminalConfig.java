package com.s.api;

/**
 * The terminal configuration, handed to SdkBuilder.withTerminalConfig.
 */
public interface TerminalConfig {
}
