// Stand-in for the obfuscator runtime's method registry (hidden strings): it holds no methods and
// resolves none, so DefaultStateMachine's error report compiles but cannot decode its method name.
package com.s.reflect;

public final class MethodRegistry {
    private MethodRegistry() {
    }

    public static Object get(int id) {
        return null;
    }

    public static Object resolve(int a, char b, int c, int d, boolean e, String f, Class<?>[] types) {
        throw new UnsupportedOperationException("obfuscator runtime is not in the tree");
    }
}
