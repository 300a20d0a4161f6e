/*
 * Collects a listener and up to four Outcome statuses in public fields that callers assign
 * directly, then build() checks them and passes them to the SimpleMessage constructor.
 */
package com.sdk.message;

/**
 * Message Builder pattern class.
 */

public final class MessageBuilder {

    /**
     * listener.
     */
    public MessageListener listener;
    /**
     * first status.
     */
    public com.sdk.transaction.Outcome first;
    /**
     * third status.
     */
    public com.sdk.transaction.Outcome third;
    /**
    * second status.
    */
    public com.sdk.transaction.Outcome second;
    /**
     * fourth status.
     */
    public com.sdk.transaction.Outcome fourth;

    /**
     * Default Constructor.
     */
    public MessageBuilder() {
        super();
    }

    /**
     * build method.
     * @return com.sdk.message.Message
     */
    public Message build() {
        Message build;
        // The listener and the first three statuses are required; fourth may stay null. If any
        // required value is missing, an IllegalArgumentException is thrown instead of returning a
        // message.
        if (listener != null
                && first != null && second != null
                && third != null) {
            // The constructor takes its arguments in the order first, second, third, listener,
            // fourth, which differs from the field order here.
            build = new SimpleMessage(
            first, second, third, listener, fourth);
        } else {
            throw new IllegalArgumentException(
                    "Incorrect Message parameters.");
        }
        return build;
    }
}
