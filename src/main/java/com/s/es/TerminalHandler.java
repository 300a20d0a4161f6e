package com.s.es;

import com.zaldanix.model.TerminalRegistry;
import com.s.model.Identifier;
import com.s.event.Transition;

/**
 * Each method yields a Transition; fail takes the exception instead of a registry.
 */
public interface TerminalHandler {

    Transition convert(Identifier fields, TerminalRegistry registry);

    Transition fail(Identifier fields, Exception exception);

    Transition construct(Identifier fields, TerminalRegistry registry);

    Transition apply(Identifier map, TerminalRegistry registry);
}
