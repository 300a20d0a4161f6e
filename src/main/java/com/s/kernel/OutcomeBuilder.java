/*
 * Fluent contract for assembling an outcome: each with-method stores one part and returns the
 * builder, and build gathers the parts into a TerminalRegistry.
 */
package com.s.kernel;

import com.s.model.CommandSet;
import com.s.model.ResultTree;
import com.zaldanix.model.TerminalRegistry;
import com.zaldanix.model.UserInterfaceRequest;

public interface OutcomeBuilder {
    TerminalRegistry build();

    OutcomeBuilder withResultTree(ResultTree resultTree);

    OutcomeBuilder withUserInterface(UserInterfaceRequest userInterfaceRequest);

    OutcomeBuilder withCommandSet(CommandSet commandSet);
}
