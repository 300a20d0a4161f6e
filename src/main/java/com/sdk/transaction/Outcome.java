/*
 * Pairs an int id with an optional string key. Equality and hashing use only the id, so two
 * Outcomes with the same id but different keys are equal.
 */
package com.sdk.transaction;

import java.util.Objects;

/**
 * Value object for transaction status.
 */

public final class Outcome {

    /**
   *  transactionKey
   */
    public final String key;
    /**
    * Numeric id, used for equality and hashing.
    */
    private final Integer value;

    /**
     * stringKey is stored as given and may be null.
     */
    public Outcome(final int intId, final String stringKey) {
        super();
        this.value = intId;
        this.key = stringKey;
    }

    /**
     * Constructor.
     */
    public Outcome(int intId) {
        super();
        this.value = intId;
        // This constructor leaves key null, so code that reads key, such as SimpleMessage.deliver,
        // gets null.
        this.key = null;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean transactionEquals = false;
        if (obj instanceof Outcome) {
            // value is never null, because both constructors box a primitive int.
            transactionEquals =
                    this.value.intValue() == ((Outcome) obj).value.intValue();
        }
        return transactionEquals;
    }

    @Override
    public int hashCode() {
        // This hashes the same field that equals compares, so equal Outcomes share a hash code.
        return Objects.hashCode(this.value);
    }
}
