/*
 * Releases the reader held in the ReaderContext. Only when release returns normally does it emit a
 * transition with the incoming source, next and target and an EmptyPayload.
 */
package com.s.card;

import com.s.hs.InstanceCache;
import com.s.event.EmptyPayload;
import com.s.event.Transition;
import com.s.event.TransitionBuilder;
import com.s.handler.TransitionHandler;
import com.s.state.StateMachine;
import com.s.pipeline.HandlerContext;
import com.s.pipeline.Sink;
import com.s.eq.Reader2;
import com.s.response.ReaderContext;
import com.s.response.ResponseFactory;

/**
 * Releases the card reader and emits the next transition, or reports the
 * failure to the state machine.
 */
public final class ResponseHandler implements TransitionHandler {

    private InstanceCache log = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private Sink next;
    private ResponseFactory responseFactory;

    public ResponseHandler(Sink next, ResponseFactory responseFactory) {
        this.next = next;
        this.responseFactory = responseFactory;
    }

    @Override
    public void handle(Transition currentTransition, HandlerContext context, StateMachine machine) {
        Reader2 contactlessReader = ((ReaderContext) context).reader;
        try {
            // Any exception from release, checked or unchecked, goes to the state machine's
            // onError and ends the handling, so no transition reaches the next sink.
            contactlessReader.release();
        } catch (Exception e) {
            machine.onError(currentTransition, e);
            return;
        }
        TransitionBuilder builder = new TransitionBuilder();
        builder.source = currentTransition.source();
        builder.next = currentTransition.next();
        builder.target = currentTransition.target();
        // The payload carries no data; the next state only learns that release succeeded.
        builder.payload = new EmptyPayload();
        final Transition finalTransition = builder.build();
        next.emit(finalTransition);
    }
}
