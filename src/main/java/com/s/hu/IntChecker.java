package com.s.hu;

/**
 * Tests a single int and returns true when it passes.
 */
public interface IntChecker {
    boolean check(int input);
}
