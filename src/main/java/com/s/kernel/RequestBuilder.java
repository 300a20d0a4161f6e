/*
 * Assembles an outcome TerminalRegistry from an outcome parameter set, a command set and an
 * optional UI request and result tree, then reports it to a ResultListener before returning it.
 * The parameter set has no with-method: callers assign the public field before build, as
 * TransactionFlow does.
 */
package com.s.kernel;

import com.s.model.CommandSet;
import com.zaldanix.model.OutcomeParameterSet;
import com.s.model.ResultTree;
import com.zaldanix.model.TerminalRegistry;
import com.zaldanix.model.UserInterfaceRequest;

public final class RequestBuilder implements OutcomeBuilder {
    private ResultListener terminal;
    public OutcomeParameterSet outcomeParameterSet;
    private CommandSet commandSet;
    private UserInterfaceRequest userInterfaceRequest;
    private ResultTree resultTree;

    public RequestBuilder(ResultListener terminalSchemeAdapter) {
        this.terminal = terminalSchemeAdapter;
    }

    @Override
    public OutcomeBuilder withCommandSet(CommandSet commandSet) {
        this.commandSet = commandSet;
        return this;
    }

    @Override
    public OutcomeBuilder withUserInterface(UserInterfaceRequest userInterfaceRequest) {
        this.userInterfaceRequest = userInterfaceRequest;
        return this;
    }

    @Override
    public OutcomeBuilder withResultTree(ResultTree childResultTree) {
        this.resultTree = childResultTree;
        return this;
    }

    @Override
    public TerminalRegistry build() {
        // Needs both the parameter set and the command set, else IllegalArgumentException; parts
        // are added in a fixed order, and build clears no field, so a UI request set by an earlier
        // call is still included in later builds.
        if (this.outcomeParameterSet != null && this.commandSet != null) {
            TerminalRegistry registry = new TerminalRegistry();
            registry.add(outcomeParameterSet);
            registry.add(commandSet);
            if (this.userInterfaceRequest != null) {
                registry.add(userInterfaceRequest);
            }

            if (this.resultTree != null) {
                registry.add(resultTree);
            }

            this.terminal.acceptResult(registry);
            return registry;
        } else {
            throw new IllegalArgumentException();
        }
    }

}
