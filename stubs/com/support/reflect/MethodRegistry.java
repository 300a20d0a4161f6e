// Stand-in for the obfuscator runtime's method registry (hidden strings): it holds no methods and
// loads none, so Combination's hidden default kernel id and AID compile but cannot be decoded.
package com.support.reflect;

public final class MethodRegistry {
    private MethodRegistry() {
    }

    public static Object find(int id) {
        return null;
    }

    public static Object load(int a, char b, int c, int d, boolean e, String f, Class<?>[] types) {
        throw new UnsupportedOperationException("obfuscator runtime is not in the tree");
    }
}
