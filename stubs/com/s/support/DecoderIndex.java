// Stand-in for the obfuscator runtime's decoder cursor (hidden strings): a plain holder.
package com.s.support;

public final class DecoderIndex {
    public int index;
}
