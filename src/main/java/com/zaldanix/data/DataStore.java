package com.zaldanix.data;

import com.zaldanix.model.Terminal2;

/** A store of the kernel data read by tag (com.s.kernel.DataStore is one). */
public interface DataStore {
    Terminal2 findByKey(Integer key);
}
