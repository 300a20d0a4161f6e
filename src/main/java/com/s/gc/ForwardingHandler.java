/*
 * Passes each message unchanged to the next pipeline stage, ignoring the applet and never calling
 * the callback.
 */
package com.s.gc;

import com.zaldanix.callback.HandlerCallback;
import com.zaldanix.handler.MessageHandler;
import com.s.message.Message;
import com.zaldanix.pipeline.Applet;
import com.zaldanix.pipeline.Pipeline;

/**
 * 直接转发模块
 */
public final class ForwardingHandler implements MessageHandler {

    // 下一个处理流程
    private Pipeline next;

    public ForwardingHandler(Pipeline next){
        this.next = next;
    }

    @Override
    public final void handle(Message command, Applet payWaveApplet,
                            HandlerCallback dashBoard) {
        // 指令直接转发
        next.send(command);
    }
}
