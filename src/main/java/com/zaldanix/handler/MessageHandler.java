package com.zaldanix.handler;

import com.s.message.Message;
import com.zaldanix.callback.HandlerCallback;
import com.zaldanix.pipeline.Applet;

/** A stage of the kernel's command and response pipeline. */
public interface MessageHandler {
    void handle(Message message, Applet applet, HandlerCallback callback);
}
