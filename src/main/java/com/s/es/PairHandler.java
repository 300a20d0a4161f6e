package com.s.es;

import com.s.model.Identifier;
import com.s.message.Message;

public interface PairHandler {

    /**
     * Combines two steps into a single Transition.
     */
    Message pair(Identifier secure, Identifier sdk);
}
