/*
 * Each instance draws four new IDs from IdGenerator.nextId() and pairs each with a fixed key
 * string. Because the generator records issued IDs, a second Outcomes instance gets different IDs,
 * and its outcomes do not equal the first instance's. IdGenerator.initRandom() must have run
 * first.
 */
package com.sdk.transaction;

/**
 * Constants class.
 */

public final class Outcomes {

    /**
   * exceptionKey 
   */
    private final String exceptionKey = "TRANSACTION_EXCEPTION";
    /**
     * failedKey
     */
    private final String failedKey = "TRANSACTION_FAILED";
    /**
     * completeKey
     */
    private final String completeKey = "TRANSACTION_COMPLETE";
    /**
     * intermediateKey
     */
    private final String intermediateKey = "INTERMEDIATE_OUTCOME";
    /**
     * exceptionOutcome
     */
    public Outcome exceptionOutcome =
            new Outcome(IdGenerator.nextId(), exceptionKey);
    /**
     * failedOutcome
     */
    public Outcome failedOutcome =
            new Outcome(IdGenerator.nextId(), failedKey);
    /**
     * completeOutcome
     */
    public Outcome completeOutcome =
            new Outcome(IdGenerator.nextId(), completeKey);
    /**
     * intermediateOutcome
     */
    public Outcome intermediateOutcome =
            new Outcome(IdGenerator.nextId(), intermediateKey);

    /**
     * default Constructor.
     */
    public Outcomes() {
        // The field initializers, including the four nextId calls, run in declaration order right
        // after super(); an exception from any of them aborts construction.
        super();
    }
}
