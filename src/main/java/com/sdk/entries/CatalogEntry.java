/*
 * Pairs a KeyEntry with the EntryCatalog it belongs to, handing the entry to the EntryHolder base
 * and keeping both.
 */
package com.sdk.entries;

import com.sdk.base.EntryHolder;
import com.sdk.values.KeyEntry;

public final class CatalogEntry extends EntryHolder {

    public EntryCatalog catalog;
    public KeyEntry entry;

    public CatalogEntry(final EntryCatalog catalog, final KeyEntry entry) {
        super(entry);
        this.catalog = catalog;
        this.entry = entry;
    }

}
