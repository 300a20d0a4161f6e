package com.lorlatec.confirmation;

import com.lorlatec.builder.MessageBuilder;
import com.lorlatec.message.EmptyRequest;
import com.lorlatec.message.Message;
import com.s.model.Identifier;

/** Builds the confirmation process's request (typed by the process). */
public class ConfirmationMessageBuilder extends MessageBuilder {
    public ConfirmationMessageBuilder(Identifier process) {
        super(process);
    }

    public Message build(Identifier source) {
        return toProcess(source, new EmptyRequest());
    }
}
