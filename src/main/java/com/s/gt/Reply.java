/*
 * Holds a reply message so the router can keep it in pending until the waiting caller collects it.
 */
package com.s.gt;

public final class Reply {
	com.s.message.Message request;

    public Reply(com.s.message.Message request2) {
        this.request = request2;
    }
}
