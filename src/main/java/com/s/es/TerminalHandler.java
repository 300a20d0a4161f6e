/*
 * Terminal registry step operations: convert, construct and apply combine a Step with a
 * TerminalRegistry, while fail combines a Step with an Exception, and each returns a Transition.
 */
package com.s.es;

import com.zaldanix.model.TerminalRegistry;
import com.s.step.Step;
import com.s.transition.Transition;

public interface TerminalHandler {

    Transition convert(Step fields, TerminalRegistry registry);

    Transition fail(Step fields, Exception exception);

    Transition construct(Step fields, TerminalRegistry registry);

    Transition apply(Step map, TerminalRegistry registry);
}
