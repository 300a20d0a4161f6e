/*
 * Handles the display-message state. It takes the UI request from the transition's
 * UiRequestPayload and passes it to the dispatcher held in the TransactionContext. It then emits a
 * transition with the same source, next and target and an EmptyPayload to its sink.
 */
package com.s.display;

import com.s.hs.InstanceCache;
import com.s.event.EmptyPayload;
import com.s.event.Transition;
import com.s.event.TransitionBuilder;
import com.s.handler.TransitionHandler;
import com.s.state.StateMachine;
import com.s.payload.UiRequestPayload;
import com.s.pipeline.HandlerContext;
import com.s.pipeline.Sink;
import com.zaldanix.model.UserInterfaceRequest;

/**
 * Handles the display message state by forwarding the UI request to the
 * dispatcher and emitting the next transition.
 */
public final class TerminalHandler implements TransitionHandler {

    private final InstanceCache cache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(),
            "3.0.6");
    private final Sink sink;

    public TerminalHandler(Sink sink) {
        super();
        this.sink = sink;
    }

    @Override
    public void handle(Transition transition, HandlerContext context, StateMachine machine) {
        // The payload must be a UiRequestPayload and the context a TransactionContext, or these
        // casts throw.
        UiRequestPayload message = (UiRequestPayload) transition.payload();
        UserInterfaceRequest uiRequest = (UserInterfaceRequest) message.request;

        TransactionContext ctx = (TransactionContext) context;
        // Dispatch runs before the follow-up transition is built. Nothing here catches an
        // exception from dispatch, so it propagates out of handle and nothing is emitted.
        ctx.dispatcher.dispatch(uiRequest);

        TransitionBuilder builder = new TransitionBuilder();
        builder.payload = new EmptyPayload();
        builder.next = transition.next();
        builder.source = transition.source();
        builder.target = transition.target();
        final Transition nextTransition = builder.build();

        sink.emit(nextTransition);
    }
}
