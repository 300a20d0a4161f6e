package com.s.gw;

/**
 * Message payload that carries an error to the receiving process (as its data).
 */
public final class MessageRequest extends com.lorlatec.message.DataRequest {
    public final Exception error;

    public MessageRequest(Exception error) {
        super(error);
        this.error = error;
    }
}
