/*
 * Single-constant enum whose isExpired reports whether more than timeoutMs wall-clock milliseconds
 * have passed since startTime.
 */
package com.s.util;

public enum Timeout {
    TIMEOUT;

    public long startTime;

    public final boolean isExpired(long timeoutMs) {
        return System.currentTimeMillis() - this.startTime > timeoutMs;
    }
}
