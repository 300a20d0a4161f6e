/*
 * Accepts a length within the inclusive bounds. For example, min 2 and max 4 accept 2, 3 and 4 and
 * reject 5.
 */
package com.s.hu;

public class RangeMatcher implements Matcher {

    private final int min;
    private final int max;

    public RangeMatcher(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean matches(int length) {
        return length >= min && length <= max;
    }

}
