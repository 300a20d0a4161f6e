package com.sdk.message;

/**
 * Default listener that does nothing.
 */

public class DefaultMessageListener implements MessageListener {

    @Override
    public void execute() {
        // Do nothing here
    }
}
