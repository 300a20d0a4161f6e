/*
 * Contract for a resettable timer that is started and stopped around work and read in
 * milliseconds.
 */
package com.sdk.timing;

public interface Stopwatch {
    void reset();
    void start();
    long getElapsedMillis();
    void stop();
}
