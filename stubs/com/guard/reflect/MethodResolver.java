// Stand-in for the obfuscator runtime's reflective method resolver (com.guard.reflect), which the
// project does not hold. Nothing is cached and nothing resolves: the hidden names stay hidden.
package com.guard.reflect;

public final class MethodResolver {
    private MethodResolver() {
    }

    public static Object lookup(int id) {
        return null;
    }

    public static Object resolve(int a, char b, int c, int d, boolean e, String f, Class[] types) {
        throw new UnsupportedOperationException("obfuscator runtime is not in the tree");
    }
}
