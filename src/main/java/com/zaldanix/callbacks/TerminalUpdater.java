package com.zaldanix.callbacks;

/** The host side that updates the terminal (com.sdk.data.CompatSignature is one). */
public interface TerminalUpdater {
}
