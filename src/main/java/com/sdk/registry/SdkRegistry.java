/*
 * Keeps the registered components in insertion order and initializes each one as it is registered.
 * Lookup scans them with a caller-supplied predicate. The default configuration is one static
 * instance, reachable directly or through the Companion.
 */
package com.sdk.registry;

import com.sdk.component.Component;
import com.sdk.config.Defaults;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Keeps the registered components and the default configuration.
 */

public final class SdkRegistry {

    public static final Companion Companion = new Companion((byte) 0);
    private static final Defaults defaults = new Defaults();
    /**
     * LinkedHashSet keeps registration order for find and stores an equal component only once.
     */
    private final Set<Component> entries = new LinkedHashSet();

    public static final Defaults getDefaults() {
        return defaults;
    }

    public final void register(Component... components) {
        // Components are added before init runs. Each passed component gets init, including ones
        // already in the set.
        CollectionsKt.addAll(entries, components);
        for (Component component : components) {
            component.init();
        }
    }

    public final void clear() {
        entries.clear();
    }

    /**
     * Returns the first component in registration order that the predicate accepts, or null if
     * none matches or the registry is empty.
     */
    public final Component find(Function1<? super Component, Boolean> function) {
        Object obj;
        Iterator it = entries.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (function.invoke((Component) obj).booleanValue()) {
                break;
            }
        }
        return (Component) obj;
    }
    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor whose byte argument is ignored. It only delegates to the private
         * constructor.
         */
        public Companion(byte b) {
            this();
        }

        public final Defaults getDefaults() {
            return SdkRegistry.getDefaults();
        }
    }
}
