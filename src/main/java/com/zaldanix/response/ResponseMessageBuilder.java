package com.zaldanix.response;

import com.s.message.Message;
import com.s.model.Identifier;
import com.zaldanix.apdu.ConnectionHandler;

/** Builds the message that hands a card response on, typed by the code it is registered under. */
public class ResponseMessageBuilder extends ConnectionHandler {
    private final Identifier source;

    public ResponseMessageBuilder(Identifier responseCode, Identifier source) {
        super(responseCode);
        this.source = source;
    }

    public Message build(Identifier destination, Object payload) {
        return message(source, destination, payload);
    }
}
