package com.s.util;

/**
 * Drops what the holder keeps between transactions.
 */
public interface Refreshable {
    void refresh();
}
