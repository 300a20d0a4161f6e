package com.s.setup;

/**
 * Sets up what the kernel shares between sessions. Its state and message ids come from counters
 * that need no set-up, so there is nothing to do.
 */
public final class KernelSetup {
    private KernelSetup() {
    }

    public static void initConstants() {
    }
}
