package com.s.card;

import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.exception.CardException;
import com.s.handler.MessageHandler;
import com.s.state.StateMachine;
import com.s.payload.ErrorResultPayload;
import com.s.gi.ReceiptDataDumper;
import com.s.transport.Channel;
import com.s.pipeline.Sink;
import com.s.eq.Reader2;
import com.s.response.ReaderContext;
import com.s.response.ResponseFactory;
import com.s.result.OperationResult;

/**
 * Passes the card data of a {@link ReceiptDataDumper} payload to the reader and emits
 * the resulting transition, or an error transition if the reader fails.
 */
public final class CardDataProcessor implements MessageHandler {

    private Sink next;
    private ResponseFactory responseFactory;

    public CardDataProcessor(Sink next, ResponseFactory responseFactory) {
        this.next = next;
        this.responseFactory = responseFactory;
    }

    @Override
    public void handle(Message currentTransition, Channel context, StateMachine machine) {
        Reader2 contactlessReader = ((ReaderContext) context).reader;
        byte[] cardData = ((ReceiptDataDumper) currentTransition.getListener()).data.toBytes();
        Message finalTransition;
        try {
            finalTransition = ResponseFactory.create(currentTransition,
                    contactlessReader.parseCardData(cardData));
        } catch (CardException e) {
            final OperationResult messageResult = e.result();
            MessageBuilder builder = new MessageBuilder();
            builder.source = currentTransition.getSource();
            builder.type = currentTransition.getType();
            builder.destination = currentTransition.getDestination();
            builder.listener = new ErrorResultPayload(messageResult);
            finalTransition = builder.build();
        } catch (Exception e) {
            finalTransition = ResponseFactory.create(
                    currentTransition, null);
        }
        next.emit(finalTransition);
    }
}
