package com.s.card;

import com.s.hs.InstanceCache;
import com.s.event.EmptyPayload;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.handler.MessageHandler;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.s.pipeline.Sink;
import com.s.eq.Reader2;
import com.s.response.ReaderContext;
import com.s.response.ResponseFactory;

/**
 * Releases the card reader and emits the next transition, or reports the
 * failure to the state machine.
 */
public final class ResponseHandler implements MessageHandler {

    private InstanceCache log = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private Sink next;
    private ResponseFactory responseFactory;

    public ResponseHandler(Sink next, ResponseFactory responseFactory) {
        this.next = next;
        this.responseFactory = responseFactory;
    }

    @Override
    public void handle(Message currentTransition, Channel context, StateMachine machine) {
        Reader2 contactlessReader = ((ReaderContext) context).reader;
        try {
            contactlessReader.release();
        } catch (Exception e) {
            machine.reportError(currentTransition, e);
            return;
        }
        MessageBuilder builder = new MessageBuilder();
        builder.source = currentTransition.getSource();
        builder.type = currentTransition.getType();
        builder.destination = currentTransition.getDestination();
        builder.listener = new EmptyPayload();
        final Message finalTransition = builder.build();
        next.emit(finalTransition);
    }
}
