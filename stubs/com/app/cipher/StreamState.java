// Stand-in for the obfuscator runtime's string-decoder state (com.app.cipher), which the project does
// not hold. It only lets the hidden-string classes compile; it decodes nothing.
package com.app.cipher;

public final class StreamState {
    public int token;
    public char current;
}
