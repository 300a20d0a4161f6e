package com.s.errors;

/**
 * The SDK could not be built.
 */
public class SdkInitException extends Exception {
    public SdkInitException(String message) {
        super(message);
    }
}
