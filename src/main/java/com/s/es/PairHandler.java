package com.s.es;

import com.s.model.Identifier;
import com.s.event.Transition;

public interface PairHandler {

    /**
     * Combines two steps into a single Transition.
     */
    Transition pair(Identifier secure, Identifier sdk);
}
