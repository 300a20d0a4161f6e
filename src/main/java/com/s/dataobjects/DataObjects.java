package com.s.dataobjects;

import com.zaldanix.model.Terminal2;
import com.zaldanix.model.TagFactory;

/** Makes the data object of a tag (its kind, see TagFactory). */
public final class DataObjects {
    private DataObjects() {
    }

    public static Terminal2 create(int tag) {
        return TagFactory.create(tag);
    }

    public static Terminal2 create(int tag, byte[] value) {
        return TagFactory.create(tag, value);
    }
}
