package com.sdk.dol;

import com.sdk.state.StateId;
import com.sdk.state.StateIdGenerator;

public final class DolIdleState {
    
    private final String idleState = "IDLE_STATE";

    StateId stateConnect = new StateId(StateIdGenerator.next(), idleState);

    public static int lastMemory;
    public static int counter;

    // Refreshes the cached free memory value once every 6993334 calls.
    public static int sampleMemory() {
        // The refresh happens when count is 0, on calls 0, 6993334, 13986668 and so on. The long
        // from freeMemory() is capped at Integer.MAX_VALUE.
        int count = counter++;
        count %= 6993334;

        if (count == 0) {
            lastMemory = (int) Math.min(Runtime.getRuntime().freeMemory(), (long) Integer.MAX_VALUE);
        }
        return lastMemory;
    }


}
