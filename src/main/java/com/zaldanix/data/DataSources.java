package com.zaldanix.data;

import com.s.kernel.DataStore;

/**
 * The kernel data as its parts read it: the card's store (primary) and the terminal's (secondary).
 * com.s.kernel.KernelData is it (through com.s.context.KernelDataProvider).
 */
public interface DataSources {
    DataStore getPrimaryStore();

    DataStore getSecondaryStore();
}
