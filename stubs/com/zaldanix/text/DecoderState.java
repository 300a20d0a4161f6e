// Stand-in for the obfuscator runtime's string-decoder state (hidden strings), which the project does
// not hold. It only lets the hidden-string classes compile; it decodes nothing.
package com.zaldanix.text;

public final class DecoderState {
    public static final Object lock = new Object();
    public static int length;
    public static int index;

    private DecoderState() {
    }
}
