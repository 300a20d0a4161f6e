package com.s.listener;

import com.s.eq.UserInterfaceListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user interface listeners registered with the SDK.
 */
public final class ListenerRegistry {
    private static final List<UserInterfaceListener> LISTENERS = new CopyOnWriteArrayList<>();

    private ListenerRegistry() {
    }

    public static void register(UserInterfaceListener listener) {
        LISTENERS.add(listener);
    }
}
