/*
 * Holds two public static int counters, an index and a lock object, all static.
 */
package com.sdk.cipher;

public final class DashboardCounters {
    public static int firstCount = 0;
    public static int total = 0;
    public final static Object lock = new Object();
    public static int index = 0;
}
