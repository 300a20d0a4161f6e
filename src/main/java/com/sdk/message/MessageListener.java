package com.sdk.message;

/**
 * Callback run when a message is delivered.
 */

public interface MessageListener {
    /**
     * Execute the callback.
     */
    void execute();
}
