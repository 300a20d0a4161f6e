/*
 * Converts an incoming message into a response message built from its payload, forwards it to the
 * next stage and then signals the callback. The builder comes from the same shared
 * ProcessMessageBuilders registry that BaseProcessor uses, but keyed by the profile's response
 * code instead of its command code.
 */
package com.s.gc;

import com.zaldanix.builder.ProcessMessageBuilders;
import com.zaldanix.callback.HandlerCallback;
import com.zaldanix.handler.MessageHandler;
import com.s.message.Message;
import com.zaldanix.pipeline.Applet;
import com.zaldanix.pipeline.Pipeline;
import com.zaldanix.profile.FlowProfile;
import com.s.model.Identifier;
import com.zaldanix.response.ResponseMessageBuilder;

/**
 * 业务处理流程模块
 */
public final class ProcessingHandler implements MessageHandler {

    // 下一个处理流程
    private Pipeline next;
    // 业务数据面板信息
    private FlowProfile flowProfile;
    /**
     * Addressee handed to the response builder together with the payload.
     */
    private Identifier target;

    public ProcessingHandler(Pipeline next, FlowProfile flowProfile,
                 Identifier target){
        this.next = next;
        this.flowProfile = flowProfile;
        this.target = target;
    }

    /**
     * The payload is rebuilt with the response builder for the profile's response code, addressed
     * to target. An unregistered code throws SecurityException before anything is sent.
     */
    @Override
    public final void handle(Message command, Applet payWaveApplet,
                            HandlerCallback callback) {
        // 根据工厂生成器生成对应的工厂对象
        Identifier messageCode = flowProfile.messageCodes.getResponseCode();
        if (!ProcessMessageBuilders.builders.containsKey(messageCode)){
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
        // A builder of another type registered under the response code fails this cast with
        // ClassCastException.
        ResponseMessageBuilder messageBuilder =
                (ResponseMessageBuilder) ProcessMessageBuilders.builders.get(messageCode);
        // 处理
        command = messageBuilder.build(
                target,
                command.getPayload()
        );
        // 指令处理
        this.next.send(command);
        // Runs only after send returns normally, so an exception from the next stage skips
        // onHandled.
        callback.onHandled();
    }
}
