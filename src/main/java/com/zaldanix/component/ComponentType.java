package com.zaldanix.component;

import com.s.model.Identifier;

/** Where the kernel machine's state and endpoint ids come from: each call gives a new id. */
public final class ComponentType {
    private ComponentType() {
    }

    public static int getDefault() {
        return Identifier.nextId();
    }
}
