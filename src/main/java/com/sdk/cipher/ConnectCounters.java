/*
 * Holds a public static int counter and a lock object shared through static access.
 */
package com.sdk.cipher;

public final class ConnectCounters {
    public static int count = 0;
    public final static Object lock = new Object();
}
