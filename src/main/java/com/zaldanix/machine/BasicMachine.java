package com.zaldanix.machine;

import com.s.model.Identifier;
import com.s.state.StateRouter;
import com.zaldanix.messaging.AddressIds;
import com.zaldanix.apdu.MessageFactory;
import com.zaldanix.config.MachineAddresses;
import com.zaldanix.runtime.Environment;
import com.zaldanix.runtime.ExecutionMode;
import com.zaldanix.statemachine.DefaultStateMachine;
import com.zaldanix.statemachine.StateMachine;

/**
 * A machine the mediator builds with no messages of its own: one state with no
 * handlers, and a message factory with no messages. What it is built with stays in its context.
 */
public abstract class BasicMachine extends Machine {

    protected BasicMachine(Environment environment, Identifier address, MachineAddresses addresses,
            ExecutionMode mode, Object... parts) {
        super(environment, address, new MachineContext(addresses, parts), null, mode);
    }

    @Override
    public StateMachine createStateMachine() {
        StateMachine machine = new DefaultStateMachine(context, new Identifier(AddressIds.newId()));
        machine.start(new StateRouter(new Identifier(AddressIds.newId())));
        return machine;
    }

    @Override
    public MessageFactory createMessageFactory() {
        return new MessageFactory(ownAddress()) {
        };
    }
}
