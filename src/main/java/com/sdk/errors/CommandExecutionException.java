package com.sdk.errors;

/**
 * A card command that did not succeed.
 */
public final class CommandExecutionException extends Exception {
    public CommandExecutionException(String message) {
        super(message);
    }
}
