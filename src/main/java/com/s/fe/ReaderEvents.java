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
    private final Identifier rawDataEvent = new Identifier(LinkScope.getDefault());
    private final Identifier cardReadEvent = new Identifier(LinkScope.getDefault());
    private final Identifier kernelEvent = new Identifier(LinkScope.getDefault());
    private final Identifier terminalEvent = new Identifier(LinkScope.getDefault());

    public Identifier getStartEvent() {
        return startEvent;
    }

    public Identifier getSelectionEvent() {
        return selectionEvent;
    }

    public Identifier getSharedEvent() {
        return sharedEvent;
    }

    public Identifier getRawDataEvent() {
        return rawDataEvent;
    }

    public Identifier getCardReadEvent() {
        return cardReadEvent;
    }

    public Identifier getKernelEvent() {
        return kernelEvent;
    }

    public Identifier getTerminalEvent() {
        return terminalEvent;
    }
}
