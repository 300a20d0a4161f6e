package com.zaldanix.handler;

import com.zaldanix.callback.ResponseCallback;
import com.zaldanix.environment.TerminalContext;
import com.zaldanix.request.Request;

/** A kernel handler of a card command's answer. */
public interface ResponseHandler {
    void handle(Request request, TerminalContext terminal, ResponseCallback callback);
}
