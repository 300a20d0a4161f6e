/*
 * Each instance creates its own idle state key with a new id from StateKeys.
 */
package com.s.display;

import com.s.state.StateKey;
import com.s.state.StateKeys;

/**
 * Holds the idle state key.
 */
public final class IdleStateHolder {

    private final String stateName = "IDLE_STATE";
    StateKey idleState = new StateKey(StateKeys.nextId(), stateName);
}
