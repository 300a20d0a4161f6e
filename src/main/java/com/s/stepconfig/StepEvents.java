package com.s.stepconfig;

import com.s.model.Identifier;

/**
 * The message types of a kernel step: the one that starts it and the one its card responses come in.
 */
public interface StepEvents {
    Identifier startEvent();

    Identifier responseEvent();
}
