/*
 * Holds shared static state: two char values, int counters, an index, a total, an offset, and a
 * lock object.
 */
package com.sdk.cipher;

public final class SaasCounters {
    public static char saasFlagA = 0;
    public static int saasCountE = 0;
    public static char key = 0;
    public static int index = 0;
    public final static Object saasLock = new Object();
    public static int total = 0;
    public static int count = 0;
    public static int offset = 0;
}
