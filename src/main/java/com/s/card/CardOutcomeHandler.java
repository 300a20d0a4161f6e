/*
 * Asks the context's reader for its outcome bytes and emits a ReadOutcomePayload on a transition
 * with the incoming source, next and target. When readOutcome returns null, the payload holds only
 * a FALSE flag. Otherwise the bytes become the value of one tag in a new TerminalRegistry, and the
 * flag is TRUE. An exception from readOutcome goes to the state machine's onError, and nothing is
 * emitted.
 */
package com.s.card;

import com.s.hs.InstanceCache;
import com.s.event.Transition;
import com.s.event.TransitionBuilder;
import com.s.handler.TransitionHandler;
import com.s.state.StateMachine;
import com.s.payload.ReadOutcomePayload;
import com.s.pipeline.HandlerContext;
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
public final class CardOutcomeHandler implements TransitionHandler {

    private InstanceCache cache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private Sink next;
    private ResponseFactory responseFactory;

    public CardOutcomeHandler(Sink next, ResponseFactory responseFactory) {
        this.next = next;
        this.responseFactory = responseFactory;
    }

    @Override
    public void handle(Transition currentTransition, HandlerContext context, StateMachine machine) {
        Reader2 contactlessReader = ((ReaderContext) context).reader;
        byte[] tlvData;
        try {
            tlvData = contactlessReader.readOutcome();
        } catch (Exception e) {
            machine.onError(currentTransition, e);
            return;
        }
        // This default covers a null read, so a transition is still emitted and carries no
        // registry.
        ReadOutcomePayload outcome = new ReadOutcomePayload(Boolean.FALSE);
        if (tlvData != null) {
            // Wrap the raw outcome data in a single TLV
            final TerminalRegistry terminalRegistry = new TerminalRegistry();
            // The whole outcome byte array becomes the value of this single tag; the tag number is
            // passed to TagFactory as it stands.
            terminalRegistry.add(TagFactory.create(-16777205, tlvData));
            outcome = new ReadOutcomePayload(terminalRegistry, Boolean.TRUE);
        }
        // Routing is copied unchanged from the incoming transition, so only the payload differs.
        TransitionBuilder builder = new TransitionBuilder();
        builder.source = currentTransition.source();
        builder.next = currentTransition.next();
        builder.target = currentTransition.target();
        builder.payload = outcome;
        final Transition finalTransition = builder.build();
        next.emit(finalTransition);
    }
}
