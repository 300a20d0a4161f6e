package com.sdk.base;

import com.s.message.Message;
import com.s.state.StateMachine;
import com.sdk.config.Configuration;
import com.sdk.config.KernelConfig;
import com.sdk.ids.StateId;
import com.sdk.source.DataSource;
import com.sdk.source.KernelListener;

import java.util.List;

/**
 * A kernel machine: its session, the listener its handlers send through and the data source its
 * steps read (the configuration and the ids of the environment are not read by any kernel). The
 * state machine is built when the kernel is made; each message dispatched to the kernel goes to it.
 */
public abstract class BaseKernel {
    protected final BaseSession sessionData;
    protected final KernelListener services;
    private final DataSource dataSource;
    private final StateMachine machine;

    protected BaseKernel(DataSource dataSource, Configuration configuration, BaseSession sessionData,
            List<StateId> stateIds, KernelListener listener) {
        this.dataSource = dataSource;
        this.sessionData = sessionData;
        this.services = listener;
        this.machine = createStateMachine();
    }

    public final DataSource getDataSource() {
        return dataSource;
    }

    public final void dispatch(Message message) {
        machine.handleMessage(message);
    }

    public abstract StateMachine createStateMachine();

    public abstract KernelConfig getKernelConfig();
}
