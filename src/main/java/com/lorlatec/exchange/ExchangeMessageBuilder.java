package com.lorlatec.exchange;

import com.lorlatec.builder.MessageBuilder;
import com.lorlatec.message.Message;
import com.lorlatec.message.MessageFactory;
import com.s.model.Identifier;

/** Builds the exchange process's message (typed by the process): the data it is to exchange. */
public class ExchangeMessageBuilder extends MessageBuilder {
    public ExchangeMessageBuilder(Identifier process) {
        super(process);
    }

    public Message build(Identifier source, Object data) {
        MessageFactory message = new MessageFactory();
        message.type = connection;
        message.source = source;
        message.destination = connection;
        message.listener = data;
        return message.build();
    }
}
