package com.lorlatec.confirmation;

import com.lorlatec.builder.MessageBuilder;
import com.lorlatec.message.EmptyRequest;
import com.lorlatec.message.Message;
import com.lorlatec.message.MessageFactory;
import com.s.model.Identifier;

/** Builds the confirmation process's request (typed by the process). */
public class ConfirmationMessageBuilder extends MessageBuilder {
    public ConfirmationMessageBuilder(Identifier process) {
        super(process);
    }

    public Message build(Identifier source) {
        MessageFactory message = new MessageFactory();
        message.type = connection;
        message.source = source;
        message.destination = connection;
        message.listener = new EmptyRequest();
        return message.build();
    }
}
