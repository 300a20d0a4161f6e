package com.s.storage;

/**
 * A store that can be used to save short values.
 */
public interface PreferenceStore {

    /** Saves a given value into the store under the given key. */
    void put(String value, String key);

    /** Retrieves a value from the store by key. */
    String get(String key);
}
