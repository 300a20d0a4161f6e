package com.s.fe;

import com.s.model.Identifier;
import com.sdk.transaction.IdGenerator;

/**
 * Message types of the application selection flow; each router picks its handler by these.
 */
public final class ReaderEvents {
    private final Identifier startEvent = new Identifier(IdGenerator.nextId());
    private final Identifier selectionEvent = new Identifier(IdGenerator.nextId());
    private final Identifier sharedEvent = new Identifier(IdGenerator.nextId());
    private final Identifier sdks = new Identifier(IdGenerator.nextId());
    private final Identifier support = new Identifier(IdGenerator.nextId());
    private final Identifier kernelEvent = new Identifier(IdGenerator.nextId());
    private final Identifier accessories = new Identifier(IdGenerator.nextId());

    public Identifier getStartEvent() {
        return startEvent;
    }

    public Identifier getSelectionEvent() {
        return selectionEvent;
    }

    public Identifier getSharedEvent() {
        return sharedEvent;
    }

    public Identifier getSdks() {
        return sdks;
    }

    public Identifier getSupport() {
        return support;
    }

    public Identifier getKernelEvent() {
        return kernelEvent;
    }

    public Identifier getAccessories() {
        return accessories;
    }
}
