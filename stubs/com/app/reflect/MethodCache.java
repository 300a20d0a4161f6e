// Stand-in for the obfuscator runtime's reflective method cache (com.app.reflect), which the project
// does not hold. Nothing is cached and nothing resolves: the hidden names stay hidden.
package com.app.reflect;

public final class MethodCache {
    private MethodCache() {
    }

    public static Object lookup(int id) {
        return null;
    }

    public static Object resolve(int a, char b, int c, int d, boolean e, String f, Class<?>[] types) {
        throw new UnsupportedOperationException("obfuscator runtime is not in the tree");
    }
}
