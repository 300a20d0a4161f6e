// Stand-in for the obfuscator runtime's key holder (com.sdk.cipher.StripeHandlerBase), which the
// project does not hold: no instance and no S-box tables, so CipherSupport.roundFunction can't run.
package com.sdk.cipher;

public final class StripeHandlerBase {
    public static StripeHandlerBase instance;

    public int[][] sboxTables;

    private StripeHandlerBase() {
    }
}
