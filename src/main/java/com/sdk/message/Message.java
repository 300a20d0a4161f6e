package com.sdk.message;

/**
 * Message interface.
 */

public interface Message {
    /**
     * Getter for first status.
     * @return com.sdk.transaction.Outcome
     */
    com.sdk.transaction.Outcome getFirstStatus();
    /**
     * Getter for second status.
     * @return com.sdk.transaction.Outcome
     */
    com.sdk.transaction.Outcome getSecondStatus();
    /**
     * Getter for third status.
     * @return com.sdk.transaction.Outcome
     */
    com.sdk.transaction.Outcome getThirdStatus();
    /**
     * Getter for the listener.
     * @return com.sdk.message.MessageListener
     */
    MessageListener getListener();
    /**
     * Getter for fourth status.
     * @return com.sdk.transaction.Outcome
     */
    com.sdk.transaction.Outcome getFourthStatus();
    /**
     * Delivers the message to its listener.
     */
    void deliver();
}
