package com.sdk.data;

/**
 * The compatibility signature a payment pipeline is set up with.
 */
public interface CompatSignature extends com.zaldanix.callbacks.TerminalUpdater {
}
