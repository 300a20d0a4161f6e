/*
 * Checked exception that carries a detail message and no cause.
 */
package com.s.gq;

public class ProtocolException extends Exception {

    public ProtocolException(String message) {
        super(message);
    }
}
