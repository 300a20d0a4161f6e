package com.sdk.tags;

import com.zaldanix.model.Terminal2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Data objects kept by their tag; a later object of the same tag replaces the earlier one.
 */
public final class TagStore {
    private final Map<Integer, Terminal2> objects = new LinkedHashMap<>();

    /**
     * The object of the tag, or null.
     */
    public Terminal2 findByKey(int tag) {
        return objects.get(tag);
    }

    public void put(Terminal2 object) {
        objects.put(object.getTag(), object);
    }
}
