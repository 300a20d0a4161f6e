// Stand-in for the obfuscator runtime's string-decoder state (com.s.ej), which the project does not
// hold. It only lets the hidden-string classes compile; it decodes nothing.
package com.s.ej;

public final class CharState {
    public int index;
    public char current;
    public int rotation;
    public int offset;
}
