package com.s.card;

import com.s.hs.InstanceCache;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.handler.MessageHandler;
import com.s.state.StateMachine;
import com.s.payload.ReadOutcomePayload;
import com.s.transport.Channel;
import com.s.pipeline.Sink;
import com.s.eq.Reader2;
import com.s.response.ReaderContext;
import com.s.response.ResponseFactory;
import com.zaldanix.model.TagFactory;
import com.zaldanix.model.TerminalRegistry;

/**
 * Reads the outcome data from the card reader and emits it as a
 * {@link ReadOutcomePayload}.
 */
public final class CardOutcomeHandler implements MessageHandler {

    private InstanceCache cache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private Sink next;
    private ResponseFactory responseFactory;

    public CardOutcomeHandler(Sink next, ResponseFactory responseFactory) {
        this.next = next;
        this.responseFactory = responseFactory;
    }

    @Override
    public void handle(Message currentTransition, Channel context, StateMachine machine) {
        Reader2 contactlessReader = ((ReaderContext) context).reader;
        byte[] tlvData;
        try {
            tlvData = contactlessReader.readOutcome();
        } catch (Exception e) {
            machine.reportError(currentTransition, e);
            return;
        }
        ReadOutcomePayload outcome = new ReadOutcomePayload(Boolean.FALSE);
        if (tlvData != null) {
            // Wrap the raw outcome data in a single TLV
            final TerminalRegistry terminalRegistry = new TerminalRegistry();
            terminalRegistry.add(TagFactory.create(-16777205, tlvData));
            outcome = new ReadOutcomePayload(terminalRegistry, Boolean.TRUE);
        }
        MessageBuilder builder = new MessageBuilder();
        builder.source = currentTransition.getSource();
        builder.type = currentTransition.getType();
        builder.destination = currentTransition.getDestination();
        builder.listener = outcome;
        final Message finalTransition = builder.build();
        next.emit(finalTransition);
    }
}
