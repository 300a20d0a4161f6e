package com.s.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The data channel listeners registered with the SDK.
 */
public final class ListenerRegistry {
    private static final List<DataChannelListener> LISTENERS = new CopyOnWriteArrayList<>();

    private ListenerRegistry() {
    }

    public static void register(DataChannelListener listener) {
        LISTENERS.add(listener);
    }
}
