package com.s.api;

/**
 * The link to the terminal, handed to SdkBuilder.withTerminalLink.
 */
public interface TerminalLink {
}
