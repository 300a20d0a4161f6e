package com.zaldanix.framework;

import com.s.model.Identifier;
import com.s.state.StateMachine;
import com.zaldanix.context.KernelCallbacks;
import com.zaldanix.context.ServiceContext;
import com.zaldanix.settings.SettingsProvider;

import java.util.List;

/**
 * Builds a kernel's state machine over the kernel's services (context) and the state its handlers
 * share; the kernel is described by its scope.
 */
public abstract class StateMachineBuilder {
    protected final ServiceContext context;
    protected final StateHolder state;
    private final Identifier descriptor;

    protected StateMachineBuilder(ServiceContext context, Identifier scope, StateHolder state,
            List<Identifier> components, KernelCallbacks callbacks) {
        this.context = context;
        this.state = state;
        this.descriptor = scope;
    }

    public final Identifier getDescriptor() {
        return descriptor;
    }

    public abstract StateMachine createStateMachine();

    public abstract SettingsProvider getSettings();
}
