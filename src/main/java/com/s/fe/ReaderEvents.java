package com.s.fe;

import com.s.model.Identifier;
import com.s.routing.LinkScope;

/**
 * Message types of the application selection flow; each router picks its handler by these.
 */
public final class ReaderEvents {
    private final Identifier startEvent = new Identifier(LinkScope.getDefault());
    private final Identifier selectionEvent = new Identifier(LinkScope.getDefault());
    private final Identifier sharedEvent = new Identifier(LinkScope.getDefault());
    private final Identifier sdks = new Identifier(LinkScope.getDefault());
    private final Identifier support = new Identifier(LinkScope.getDefault());
    private final Identifier kernelEvent = new Identifier(LinkScope.getDefault());
    private final Identifier accessories = new Identifier(LinkScope.getDefault());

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
