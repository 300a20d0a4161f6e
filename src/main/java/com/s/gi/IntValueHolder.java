package com.s.gi;

/**
 * Message payload that carries one int, e.g. the length of the random number asked for.
 */
public final class IntValueHolder {
    public final int value;

    public IntValueHolder(int value) {
        this.value = value;
    }
}
