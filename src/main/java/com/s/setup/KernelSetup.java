package com.s.setup;

import com.sdk.transaction.IdGenerator;

/**
 * Sets up what the kernel shares between sessions: the generator of its state and message ids.
 */
public final class KernelSetup {
    private KernelSetup() {
    }

    public static void initConstants() {
        IdGenerator.initRandom();
    }
}
