package com.s.store;

import com.zaldanix.model.Terminal2;

import java.util.List;

/** A kernel store of data objects as the kernel steps read it (get = findByKey). */
public interface DataStore {
    Terminal2 findByKey(Integer key);

    void put(Terminal2 value);

    void addAll(List<Terminal2> values);

    default Terminal2 get(int tag) {
        return findByKey(tag);
    }
}
