/*
 * Holds a mutable int value together with a fixed mask of 255, which covers one unsigned byte.
 */
package com.s.mappings;

public final class ByteMask {
    int value;
    final int mask;

    public ByteMask() {
        this.mask = 255;
    }
}
