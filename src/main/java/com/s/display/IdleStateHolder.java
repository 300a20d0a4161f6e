package com.s.display;

import com.s.model.Identifier;
import com.sdk.transaction.IdGenerator;

/**
 * Holds the idle state key.
 */
public final class IdleStateHolder {

    private final String stateName = "IDLE_STATE";
    Identifier idleState = new Identifier(IdGenerator.nextId(), stateName);
}
