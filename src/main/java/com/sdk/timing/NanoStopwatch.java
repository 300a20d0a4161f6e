/*
 * Adds up elapsed time over start and stop pairs using System.nanoTime and reports the total in
 * whole milliseconds.
 */
package com.sdk.timing;

public final class NanoStopwatch implements Stopwatch {
    private long elapsedNanos;
    private long startNanos;
    private final int nanosPerMilli = 1000000;

    @Override
    public final void reset() {
        elapsedNanos = startNanos = 0;
    }

    @Override
    public final void start() {
        startNanos = System.nanoTime();
    }

    @Override
    public final long getElapsedMillis() {
        // Integer division truncates, so 1,999,999 ns reports 1 ms.
        return elapsedNanos / nanosPerMilli;
    }

    @Override
    public final void stop() {
        // A startNanos of zero means not running, so a stop without a start, or a second stop,
        // adds nothing.
        if (startNanos > 0) {
            elapsedNanos += System.nanoTime() - startNanos;
            startNanos = 0L;
        }
    }
}
