package com.sdk.base;

import com.sdk.values.KeyEntry;

/**
 * Something that stands for one key of a catalog.
 */
public abstract class EntryHolder {
    protected final KeyEntry key;

    protected EntryHolder(KeyEntry key) {
        this.key = key;
    }
}
