/*
 * Declares a single test that decides whether an int input matches.
 */
package com.s.hu;

public interface Matcher {
    boolean matches(int input);
}
