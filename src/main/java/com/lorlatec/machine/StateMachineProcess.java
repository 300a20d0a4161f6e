package com.lorlatec.machine;

import com.lorlatec.builder.MessageBuilder;
import com.lorlatec.identity.Identifier;
import com.lorlatec.runtime.MessageSink;
import com.lorlatec.runtime.UserInterface;
import com.s.gt.AbstractProcess;
import com.s.gt.DispatchMode;
import com.s.state.StateMachine;

import java.util.ArrayList;
import java.util.List;

/**
 * A machine on the message bus (a com.s.gt.AbstractProcess): its state machine answers the
 * messages sent to its identifier, and its message builder makes the messages that drive it.
 */
public abstract class StateMachineProcess extends AbstractProcess {
    protected MessageSink messageSink;
    protected MachineContext context;

    protected StateMachineProcess(MessageSink sink, Identifier identifier, MachineContext context,
            List<? extends com.s.model.Identifier> processes, UserInterface mode) {
        super(sink, identifier, context, new ArrayList<>(processes), (DispatchMode) mode);
    }

    /** Runs inside AbstractProcess's constructor, so the fields are set before createStateMachine reads them. */
    @Override
    protected final StateMachine createHandler() {
        messageSink = (MessageSink) bus;
        context = (MachineContext) terminal;
        return createStateMachine();
    }

    public final Identifier getIdentifier() {
        return (Identifier) getKey();
    }

    /** The type of the first message the bus queues for the machine (AbstractProcess's INIT). */
    protected final com.s.model.Identifier baseMessageType() {
        return getOwner();
    }

    public abstract com.lorlatec.fsm.StateMachine createStateMachine();

    public abstract MessageBuilder createMessageBuilder();
}
