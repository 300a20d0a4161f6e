/*
 * A callback with no arguments and no result, run through apply.
 */
package com.s.hq;

@FunctionalInterface
public interface Action {
    void apply();
}
