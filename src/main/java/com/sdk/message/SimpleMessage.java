/*
 * Holds four Outcome statuses and a MessageListener behind getters, with a constructor visible
 * only inside this package, as used by MessageBuilder.build(). deliver() reads the key of each
 * present status and then runs the listener's callback.
 */
package com.sdk.message;

/**
 * Message implementation.
 */

public final class SimpleMessage implements Message {

    /**
     * first status.
     */
    private com.sdk.transaction.Outcome first;
    /**
     * second status.
     */
    private com.sdk.transaction.Outcome second;
    /**
     * third status.
     */
    private com.sdk.transaction.Outcome third;
    /**
    * listener.
    */
    private MessageListener listener;
    /**
     * fourth status.
     */
    private com.sdk.transaction.Outcome fourth;
    /**
     * handler.
     */
    private com.s.hs.InstanceCache handler
    = com.s.hs.InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    /**
    * Hidden Constructor.
    */
    SimpleMessage(
            final com.sdk.transaction.Outcome firstStatus,
            final com.sdk.transaction.Outcome secondStatus,
            final com.sdk.transaction.Outcome thirdStatus,
            final MessageListener runnable,
            final com.sdk.transaction.Outcome fourthStatus) {
        // References are stored as given, with no null checks. MessageBuilder.build() ensures that
        // the listener and the first three statuses are non-null; fourth may be null.
        super();
        this.first = firstStatus;
        this.second = secondStatus;
        this.third = thirdStatus;
        this.listener = runnable;
        this.fourth = fourthStatus;
    }

    @Override
    public com.sdk.transaction.Outcome getFirstStatus() {
        return first;
    }

    @Override
    public com.sdk.transaction.Outcome getSecondStatus() {
        return second;
    }

    @Override
    public com.sdk.transaction.Outcome getThirdStatus() {
        return third;
    }

    @Override
    public MessageListener getListener() {
        return listener;
    }

    @Override
    public com.sdk.transaction.Outcome getFourthStatus() {
        return fourth;
    }

    @Override
    public void deliver() {
        // first, second and third are dereferenced without checks, so a message made in this
        // package with one of them null throws NullPointerException here, before the listener
        // runs.
        String firstStatus = first.key;
        String secondStatus = second.key;
        String thirdStatus = third.key;

        // fourth is optional, which is why it is null-checked before its key is read.
        com.sdk.transaction.Outcome fourthKey = fourth;
        String fourthStatus;
        if (fourthKey != null) {
            fourthStatus = fourthKey.key;
        }

        // The callback runs only after every key read succeeds; the read keys are not passed to
        // it.
        listener.execute();
    }
}
