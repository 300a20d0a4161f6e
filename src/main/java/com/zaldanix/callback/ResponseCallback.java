package com.zaldanix.callback;

/** Told by a response handler when it has handled its response. */
public interface ResponseCallback extends HandlerCallback {
}
