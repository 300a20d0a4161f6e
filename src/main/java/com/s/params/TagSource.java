package com.s.params;

/**
 * Finds a terminal data object by its tag; null when the terminal holds none.
 */
public interface TagSource {
    Object find(int tag);
}
