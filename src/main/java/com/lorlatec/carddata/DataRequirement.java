package com.lorlatec.carddata;

import kotlin.ranges.IntRange;

/**
 * A tag whose value the configuration list must carry, with the lengths its record may have.
 */
public final class DataRequirement {
    public final String name;
    public final String tag;
    private final IntRange lengths;

    public DataRequirement(String name, String tag, IntRange lengths) {
        this.name = name;
        this.tag = tag;
        this.lengths = lengths;
    }

    public boolean acceptsLength(int length) {
        return lengths.contains(length);
    }
}
