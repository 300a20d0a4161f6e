/*
 * Final checked exception that carries only a message.
 */
package com.s.error;

public final class ProtocolException extends Exception {
    public ProtocolException(String message) {
        super(message);
    }
}
