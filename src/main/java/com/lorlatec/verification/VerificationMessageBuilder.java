package com.lorlatec.verification;

import com.lorlatec.builder.MessageBuilder;
import com.lorlatec.message.EmptyRequest;
import com.lorlatec.message.Message;
import com.s.model.Identifier;

/** Builds the verification process's request (typed by the process). */
public class VerificationMessageBuilder extends MessageBuilder {
    public VerificationMessageBuilder(Identifier process) {
        super(process);
    }

    public Message build(Identifier source) {
        return toProcess(source, new EmptyRequest());
    }
}
