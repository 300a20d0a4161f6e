package com.s.gr;

/**
 * Represents an arbitrary count source (counter, summer, etc.),
 * used as an indicator of whether processing should continue or not.
 *
 */
@FunctionalInterface
public interface CountSource {

    /**
     * Gets the current count of the current source.
     */
    byte getCount();
}
