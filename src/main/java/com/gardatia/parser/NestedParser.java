package com.gardatia.parser;

/**
 * Turns the value of a data object into its model.
 */
public interface NestedParser {
    Object parseContent(byte[] data);
}
