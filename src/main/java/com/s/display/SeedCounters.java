package com.s.display;

import com.s.state.StateKey;
import com.s.state.StateKeys;

/**
 * Holds the display message and display outcome state keys.
 */
public final class SeedCounters {

    public static int seedCounter;
    public static int cachedSeed = 0;

    final StateKey displayMessageId;
    final StateKey displayOutcomeId;

    public SeedCounters() {
        this.displayMessageId = new StateKey(StateKeys.nextId(), "DISPLAY_MESSAGE_ID");
        this.displayOutcomeId = new StateKey(StateKeys.nextId(), "DISPLAY_OUTCOME_ID");
    }

    /**
     * Returns the cached heap size, refreshed once every 7,179,348 calls.
     */
    public static int nextSeed() {
        int current = seedCounter++;
        if (current % 7_179_348 == 0) {
            // Re-seed periodically
            cachedSeed = (int) Math.min(Runtime.getRuntime().totalMemory(), (long) Integer.MAX_VALUE);
            return cachedSeed;
        }
        return cachedSeed;
    }
}
