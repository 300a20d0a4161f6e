// Stand-in for the obfuscator runtime's reflective method cache (com.guard.reflection), which the
// project does not hold. Nothing is cached and nothing resolves: the hidden names stay hidden.
package com.guard.reflection;

public final class ReflectionCache {
    private ReflectionCache() {
    }

    public static Object getCached(int id) {
        return null;
    }

    public static Object resolve(int a, char b, int c, int d, boolean e, String f, Class[] types) {
        throw new UnsupportedOperationException("obfuscator runtime is not in the tree");
    }

    public static Object resolveClass(int a, char b, int c) {
        throw new UnsupportedOperationException("obfuscator runtime is not in the tree");
    }
}
