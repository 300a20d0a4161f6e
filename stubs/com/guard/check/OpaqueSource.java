// Stand-in for the obfuscator runtime's opaque-predicate source (com.guard.check), which the project
// does not hold. It gives a fixed value.
package com.guard.check;

public final class OpaqueSource {
    private OpaqueSource() {
    }

    public static int value() {
        return 0;
    }
}
