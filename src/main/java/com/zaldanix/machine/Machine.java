package com.zaldanix.machine;

import com.s.gt.AbstractProcess;
import com.s.gt.DispatchMode;
import com.s.model.Identifier;
import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.apdu.ConnectionHandler;
import com.zaldanix.apdu.MessageFactory;
import com.zaldanix.messaging.Address;
import com.zaldanix.runtime.Environment;
import com.zaldanix.runtime.ExecutionMode;
import com.zaldanix.statemachine.StateMachine;

import java.util.ArrayList;
import java.util.List;

/**
 * A machine of the reader SDK on the bus (a com.s.gt.AbstractProcess): its state machine answers the
 * messages sent to its address; the machines listed may send to it. Its message factory, which
 * builds the messages it takes, is registered under its address (ApduResponse2.cache), where
 * findMachine finds it.
 */
public abstract class Machine extends AbstractProcess {
    protected Environment dispatcher;
    protected MachineContext context;

    protected Machine(Environment environment, Identifier address, MachineContext context,
            List<? extends Identifier> machines, ExecutionMode mode) {
        super(environment, address, context, machines == null ? null : new ArrayList<>(machines), (DispatchMode) mode);
        createMessageFactory();
    }

    /** Runs inside AbstractProcess's constructor, so the fields are set before createStateMachine reads them. */
    @Override
    protected final com.s.state.StateMachine createHandler() {
        dispatcher = (Environment) bus;
        context = (MachineContext) terminal;
        return createStateMachine();
    }

    public abstract StateMachine createStateMachine();

    public abstract MessageFactory createMessageFactory();

    public final Address ownAddress() {
        Identifier key = getKey();
        return key instanceof Address ? (Address) key : new Address(key.id, key.name);
    }

    /** The message factory of the machine at that address (null when none is registered). */
    protected final ConnectionHandler findMachine(Identifier address) {
        return ApduResponse2.cache.get(address);
    }
}
