/*
 * Holds a public static int index and counter and a lock object.
 */
package com.sdk.cipher;

public final class YouCounters {
    public static int index = 0;
    public final static Object youLock = new Object();
    public static int count = 0;
}
