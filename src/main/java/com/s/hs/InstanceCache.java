package com.s.hs;

import java.util.HashMap;
import java.util.Map;

public class InstanceCache {
    /**
     * Accessed only inside the synchronized create, which guards it with the class lock.
     */
    private static Map<String, InstanceCache> cache = new HashMap<>();
    private final String scope;
    private final String tag;
    private final String name;

    private InstanceCache(String scope, String name,
                          String tag) {
        this.scope = scope;
        this.tag = tag;
        this.name = name;
    }


    // Instances are cached by name; the first call for a name creates it.
    public static synchronized InstanceCache create(String scope, String name,
                                                         String tag) {
        // Once a name is cached, the scope and tag of later calls are ignored.
        InstanceCache p = cache.get(name);
        if (p == null) {
            p = new InstanceCache(scope, name, tag);
            cache.put(name, p);
        }
        return p;
    }

    /** create(), under the name some callers use. */
    public static InstanceCache get(String scope, String name, String tag) {
        return create(scope, name, tag);
    }

    static {
        // Runs at class load; calling DispatcherHolder.get() loads that class, which creates the
        // shared Dispatcher.
        initKeys();
        DispatcherHolder.get();
    }

    static void initKeys() {
        keys = new int[18];
    }


    private static int[] keys;


}
