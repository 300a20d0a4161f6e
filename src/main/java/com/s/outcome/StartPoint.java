package com.s.outcome;

/**
 * The entry-point step a restarted transaction begins at, as set in the Outcome Parameter Set.
 */
public enum StartPoint {
    B,
    C
}
