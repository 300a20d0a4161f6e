/*
 * Supplies the current time in milliseconds through one getter.
 */
package com.sdk.environment;

public interface Clock {
    long getCurrentTimeMillis();
}
