// Stand-in for the obfuscator runtime's string-decoder position (com.guard.cipher), which the project
// does not hold. It only lets the hidden-string classes compile; it decodes nothing.
package com.guard.cipher;

public final class CipherPosition {
    public int index;
}
