package com.s.display;

import com.s.hs.InstanceCache;
import com.s.event.EmptyPayload;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.handler.MessageHandler;
import com.s.state.StateMachine;
import com.s.payload.UiRequestPayload;
import com.s.transport.Channel;
import com.s.pipeline.Sink;
import com.zaldanix.model.UserInterfaceRequest;

/**
 * Handles the display message state by forwarding the UI request to the
 * dispatcher and emitting the next transition.
 */
public final class TerminalHandler implements MessageHandler {

    private final InstanceCache cache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(),
            "3.0.6");
    private final Sink sink;

    public TerminalHandler(Sink sink) {
        super();
        this.sink = sink;
    }

    @Override
    public void handle(Message transition, Channel context, StateMachine machine) {
        UiRequestPayload message = (UiRequestPayload) transition.getListener();
        UserInterfaceRequest uiRequest = (UserInterfaceRequest) message.request;

        TransactionContext ctx = (TransactionContext) context;
        ctx.dispatcher.onUserInterfaceRequest(uiRequest);

        MessageBuilder builder = new MessageBuilder();
        builder.listener = new EmptyPayload();
        builder.destination = transition.getDestination();
        builder.source = transition.getSource();
        builder.type = transition.getType();
        final Message nextTransition = builder.build();

        sink.emit(nextTransition);
    }
}
