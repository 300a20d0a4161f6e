// Stand-in for the obfuscator runtime's decoder cursor (hidden strings): a plain holder.
package com.s.util;

public final class IntRef {
    public int value;
}
