package com.zaldanix.data;

import com.zaldanix.model.Terminal2;

/** A store the card's data objects are read from and written to (com.s.kernel.DataStore is one): update = store = put. */
public interface DataManager {
    Terminal2 findByKey(Integer key);

    void put(Terminal2 value);

    default void update(Terminal2 value) {
        put(value);
    }

    default void store(Terminal2 value) {
        put(value);
    }
}
