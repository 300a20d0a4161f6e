package com.zaldanix.kernel;

import com.zaldanix.model.Terminal2;

/** A store of the kernel data read by tag (com.s.kernel.DataStore is one); null = tag absent. */
public interface TagStore {
    Terminal2 findByKey(Integer key);

    default Terminal2 lookup(Integer key) {
        return findByKey(key);
    }
}
