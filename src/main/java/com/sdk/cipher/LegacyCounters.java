/*
 * Holds a shared lock object and a public static int counter.
 */
package com.sdk.cipher;

public final class LegacyCounters {

    public final static Object legacyLock = new Object();
    public static int count = 0;
}
