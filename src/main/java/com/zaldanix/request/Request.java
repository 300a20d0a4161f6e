package com.zaldanix.request;

import com.s.message.Message;

/**
 * A kernel request: a message whose payload is the result of the card command it answers (what a
 * response handler handles), or the message a handler sends on.
 */
public final class Request {
    public final Message message;

    public Request(Message message) {
        this.message = message;
    }

    public RequestResult getResult() {
        return (RequestResult) message.getListener();
    }
}
