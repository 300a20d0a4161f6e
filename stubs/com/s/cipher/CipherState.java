// Stand-in for the obfuscator runtime's cipher state (hidden strings): a plain holder.
package com.s.cipher;

public final class CipherState {
    public int index;
    public char first;
    public char second;
    public int firstRow;
    public int secondRow;
    public int firstColumn;
    public int secondColumn;
}
