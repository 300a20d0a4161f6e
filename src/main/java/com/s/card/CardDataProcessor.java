/*
 * Parses the card data carried by an incoming transition with the reader from the handler context,
 * then emits the result to the next sink. The card data bytes come from the transition's
 * ReceiptDataDumper payload. A CardException becomes an error transition that keeps the incoming
 * source, next and target. Any other exception goes to the state machine's onError, and nothing is
 * emitted.
 */
package com.s.card;

import com.s.event.Transition;
import com.s.event.TransitionBuilder;
import com.s.exception.CardException;
import com.s.handler.TransitionHandler;
import com.s.state.StateMachine;
import com.s.payload.ErrorResultPayload;
import com.s.gi.ReceiptDataDumper;
import com.s.pipeline.HandlerContext;
import com.s.pipeline.Sink;
import com.s.eq.Reader2;
import com.s.response.ReaderContext;
import com.s.response.ResponseFactory;
import com.s.result.OperationResult;

/**
 * Passes the card data of a {@link ReceiptDataDumper} payload to the reader and emits
 * the resulting transition, or an error transition if the reader fails.
 */
public final class CardDataProcessor implements TransitionHandler {

    private Sink next;
    private ResponseFactory responseFactory;

    public CardDataProcessor(Sink next, ResponseFactory responseFactory) {
        this.next = next;
        this.responseFactory = responseFactory;
    }

    @Override
    public void handle(Transition currentTransition, HandlerContext context, StateMachine machine) {
        // The context must be a ReaderContext and the payload a ReceiptDataDumper. These casts sit
        // outside the try block, so a mismatch throws before onError could be reached.
        Reader2 contactlessReader = ((ReaderContext) context).reader;
        byte[] cardData = ((ReceiptDataDumper) currentTransition.payload()).data.toBytes();
        Transition finalTransition;
        try {
            // The static factory turns the reader's parse result into the outgoing transition; the
            // incoming transition must also be a Message for this cast to hold.
            finalTransition = ResponseFactory.create((com.s.message.Message) currentTransition,
                    contactlessReader.parseCardData(cardData));
        } catch (CardException e) {
            // The exception's result travels in an ErrorResultPayload, so later handlers still
            // receive a routable transition that explains the failure.
            final OperationResult messageResult = e.result();
            TransitionBuilder builder = new TransitionBuilder();
            builder.source = currentTransition.source();
            builder.next = currentTransition.next();
            builder.target = currentTransition.target();
            builder.payload = new ErrorResultPayload(messageResult);
            finalTransition = builder.build();
        } catch (Exception e) {
            // Any other failure goes to the state machine instead, and the early return skips the
            // emit below.
            machine.onError(currentTransition, e);
            return;
        }
        next.emit(finalTransition);
    }
}
