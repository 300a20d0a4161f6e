/*
 * Caches the device uptime in static fields and reads the real clock only on some calls, based on
 * a call counter.
 */
package com.sdk.json;

import android.os.SystemClock;

public final class TickCounter {
    public static int counter;
    public static int lastClockValue;

    /**
     * Returns the cached uptime, refreshing it once every 6885245 calls.
     */
    public static int cachedUptime() {
        int current = counter;
        int remainder = current % 6885245;
        counter = current + 1;
        if (remainder != 0) {
            return lastClockValue;
        }
        // The first call (counter 0) reads the clock. The millisecond uptime is cast to int and
        // truncated when it exceeds the int range.
        return lastClockValue = (int) SystemClock.uptimeMillis();
    }
}
