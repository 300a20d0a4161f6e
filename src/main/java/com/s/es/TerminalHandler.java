package com.s.es;

import com.zaldanix.model.TerminalRegistry;
import com.s.model.Identifier;
import com.s.message.Message;

/**
 * Each method yields a Transition; fail takes the exception instead of a registry.
 */
public interface TerminalHandler {

    Message convert(Identifier fields, TerminalRegistry registry);

    Message fail(Identifier fields, Exception exception);

    Message construct(Identifier fields, TerminalRegistry registry);

    Message apply(Identifier map, TerminalRegistry registry);
}
