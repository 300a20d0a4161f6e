package com.s.api;

/**
 * The terminal's own settings, handed to SdkBuilder.withTerminalSettings.
 */
public interface TerminalSettings {
}
