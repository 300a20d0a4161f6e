/*
 * Accepts a length only if it equals one of two values; this is the matcher built for rules
 * written "first:second". For example, "n12:16" accepts 12 and 16 but not 14.
 */
package com.s.hu;

public class PairMatcher implements Matcher {
    private final int first;
    private final int second;

    public PairMatcher(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean matches(int length) {
        return length == first || length == second;
    }

}
