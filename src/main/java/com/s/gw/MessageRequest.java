package com.s.gw;

/**
 * Message payload that carries an error to the receiving process.
 */
public final class MessageRequest {
    public final Exception error;

    public MessageRequest(Exception error) {
        this.error = error;
    }
}
