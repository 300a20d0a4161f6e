package com.lorlatec.exchange;

import com.lorlatec.builder.MessageBuilder;
import com.lorlatec.message.Message;
import com.s.model.Identifier;

/** Builds the exchange process's message (typed by the process): the data it is to exchange. */
public class ExchangeMessageBuilder extends MessageBuilder {
    public ExchangeMessageBuilder(Identifier process) {
        super(process);
    }

    public Message build(Identifier source, Object data) {
        return toProcess(source, data);
    }
}
