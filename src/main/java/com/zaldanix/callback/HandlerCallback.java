package com.zaldanix.callback;

/** Told by a kernel handler when it has handled its message. */
public interface HandlerCallback {
    void onHandled();
}
