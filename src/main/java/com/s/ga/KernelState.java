/*
 * Holds the per-kernel data that the builder and its states share: the context passed to the base
 * holder, the endpoint pair, the state identifiers and the settings.
 */
package com.s.ga;

import com.s.fy.Endpoints;
import com.zaldanix.config.KernelSettings;
import com.zaldanix.environment.KernelContext;
import com.zaldanix.framework.StateHolder;

public final class KernelState extends StateHolder {
    /**
     * states is public, while settings and endpoints are package-private and are read by
     * KernelBuilder.
     */
    public KernelStates states;
    KernelSettings settings;
    Endpoints endpoints;

    public KernelState(final KernelContext context, final Endpoints endpoints, final KernelStates states, final KernelSettings settings) {
        super(context);
        this.endpoints = endpoints;
        this.states = states;
        this.settings = settings;
    }
}
