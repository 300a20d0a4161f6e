package com.s.util;

public abstract class SafeCounter {
    // Zero is rejected with a NullPointerException.
    public static int decrement(int value) {
        if (value != 0) {
            // Negative values pass too, and Integer.MIN_VALUE wraps to Integer.MAX_VALUE.
            return value - 1;
        }
        throw new NullPointerException();
    }
}
