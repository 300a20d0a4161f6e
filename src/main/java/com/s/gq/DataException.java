/*
 * Checked exception that carries only a detail message.
 */
package com.s.gq;

public class DataException extends Exception {

    public DataException(String message) {
        super(message);
    }

}
