package com.s.cj;

/**
 * Whether the terminal can reach its host for an online authorisation.
 */
public final class Connectivity {
    private final boolean available;

    public Connectivity(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
