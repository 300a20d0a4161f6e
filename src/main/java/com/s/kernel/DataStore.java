/*
 * Joins several store interfaces and Refreshable into one contract over Terminal2 objects keyed by
 * Integer, with copy, clear and registry replacement; RegistryDataStore implements it over a
 * TerminalRegistry.
 */
package com.s.kernel;

import com.zaldanix.model.TerminalRegistry;
import com.zaldanix.model.Terminal2;
import com.s.util.Refreshable;

import java.util.List;

public interface DataStore extends Refreshable, com.zaldanix.data.DataStore, com.zaldanix.kernel.TagStore,
        com.zaldanix.data.DataManager, com.s.store.DataStore {
    Terminal2 findByKey(Integer key);

    void put(Terminal2 value);

    void addAll(List<Terminal2> values);

    DataStore copy();

    void clear();

    void add(Terminal2 value);

    void setRegistry(TerminalRegistry registry);
}
