// Stand-in for the obfuscator runtime's method cache (com.sdk.reflect), which the project does not
// hold: it holds no methods and resolves none, so IdGenerator compiles but cannot run.
package com.sdk.reflect;

public final class MethodCache {
    private MethodCache() {
    }

    public static Object get(int id) {
        return null;
    }

    public static Object resolve(int a, char b, int c, int d, boolean e, String f, Class<?>[] types) {
        throw new UnsupportedOperationException("obfuscator runtime is not in the tree");
    }
}
