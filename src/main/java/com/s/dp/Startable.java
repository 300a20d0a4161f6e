/*
 * Declares one start operation that takes no arguments and returns nothing.
 */
package com.s.dp;

public interface Startable {
    void start();
}
