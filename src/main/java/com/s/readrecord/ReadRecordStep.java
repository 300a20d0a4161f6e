/*
 * Kernel step that wires the read record flow into a two-state machine. The constructor builds a
 * ReaderContext from the configuration, events, a new ReadRecordStates and the message builder,
 * and passes the configuration's kernel and alternate identifiers to KernelStep.
 * createStateMachine binds the start event in the start state to StartReadRecordHandler, and the
 * response event in the record state to RecordResponseHandler. Each of those gets its own
 * ReadRecordHandler, and all of them share the single context.
 */
package com.s.readrecord;

import com.s.core.Services;
import com.s.gt.DispatchMode;
import com.s.handler.FinalStateHandler;
import com.s.model.Identifier;
import com.s.ids.Namespace;
import com.s.kernel.KernelConfiguration;
import com.s.gr.ReadRecordParser;
import com.s.state.DefaultStateMachine;
import com.s.state.StateRouter;
import com.s.state.StateMachine;
import com.s.step.KernelStep;
import com.s.stepconfig.StepEvents;
import com.s.stepconfig.StepMessageBuilder;

import java.util.Arrays;

/**
 * Kernel step that reads the card's records.
 */
public final class ReadRecordStep extends KernelStep {

    public ReadRecordStep(Services services,
                          KernelConfiguration contactlessChipTlvBuilder,
                          StepEvents events,
                          StepMessageBuilder messageBuilder,
                          DispatchMode listener) {
        super(services, contactlessChipTlvBuilder.session(), new ReaderContext(contactlessChipTlvBuilder, events, new ReadRecordStates(), messageBuilder), Arrays.asList(contactlessChipTlvBuilder.kernelId(), contactlessChipTlvBuilder.alternateId()), listener);
    }

    @Override
    public final StateMachine createStateMachine() {
        ReaderContext readerContext = (ReaderContext) context;
        StateMachine kernel = new DefaultStateMachine(readerContext,
                new Identifier(Namespace.root(), "Emv Read Record"));

        // Becomes the initial state through kernel.start below.
        StateRouter readRecordFirstDescriptorAction = new StateRouter(
                readerContext.states.startState());
        readRecordFirstDescriptorAction.register(readerContext.events.startEvent(),
                new StartReadRecordHandler(this.services, new ReadRecordHandler(this.services)));
        kernel.start(readRecordFirstDescriptorAction);

        StateRouter readRecordFileLocatorInWsAction = new StateRouter(
                readerContext.states.recordState());
        // The parser gets a StatusTerminal over the same context, so it sees the SFI of the record
        // that was just requested.
        readRecordFileLocatorInWsAction.register(readerContext.events.responseEvent(),
                new RecordResponseHandler(this.services, new ReadRecordHandler(this.services),
                        new ReadRecordParser(new StatusTerminal(readerContext))));
        kernel.addState(readRecordFileLocatorInWsAction);

        // Start to record is the only transition registered; StartReadRecordHandler takes it with
        // transitionTo after sending the first command.
        kernel.allowTransition(readerContext.states.startState(), readerContext.states.recordState());

        kernel.setListener(new FinalStateHandler());
        return kernel;
    }

    @Override
    public final com.s.request.RequestBuilder messageBuilder() {
        // Returns the builder held in the context instead of building a new one.
        return ((ReaderContext) (this.context)).messageBuilder;
    }
}
