// Stand-in for the obfuscator runtime's method cache (hidden strings): it holds no methods and
// resolves none, so the classes that decode their strings through it compile but cannot run.
package com.zaldanix.runtime;

public final class MethodCache {
    private MethodCache() {
    }

    public static Object get(int id) {
        return null;
    }

    public static Object load(int a, char b, int c, int d, boolean e, String f, Class<?>[] types) {
        throw new UnsupportedOperationException("hidden-string runtime not available");
    }
}
