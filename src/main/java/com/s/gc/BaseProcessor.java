/*
 * Base for pipeline handlers that turn the AID being processed into a command APDU. The APDU is
 * wrapped in the command message chosen by the flow profile's command code and passed to the next
 * pipeline stage. Subclasses supply handle and call processCommand to send.
 */
package com.s.gc;

import com.s.apdu.Instruction;
import com.s.apdu.CommandApdu;
import com.zaldanix.builder.ProcessMessageBuilders;
import com.zaldanix.command.CommandMessageBuilder;
import com.zaldanix.handler.MessageHandler;
import com.s.message.Message;
import com.zaldanix.model.TerminalRegistry;
import com.zaldanix.pipeline.Pipeline;
import com.zaldanix.profile.FlowProfile;
import com.s.model.Identifier;
import com.zaldanix.registry.CommandBuilderRegistry;
import com.s.hs.InstanceCache;

/**
 * 基础的处理流程程对象
 */
public abstract class BaseProcessor implements MessageHandler {

    /**
     * getClass() returns the runtime subclass, so each instance registers under the concrete
     * subclass's simple name rather than BaseProcessor.
     */
    public InstanceCache instanceCache = InstanceCache.create("ContactlessReaderSdk::core",
            getClass().getSimpleName(), "3.0.6");

    // 下一个流程
    public Pipeline next;

    public BaseProcessor(Pipeline next){
        this.next = next;
    }

    /**
     * 指令发送
     * @param currentAID  当前正在处理的 aid
     */
    protected final void processCommand(Instruction currentAID, Identifier tlvOfRsp,
                         FlowProfile flowDashBoard,
                           Identifier endProcessFlag, TerminalRegistry cardInfo){
        CommandBuilderRegistry registry = CommandBuilderRegistry.INSTANCE;
        // Both builder lookups happen before anything is sent, so a missing APDU builder or
        // message builder throws and next receives nothing.
        if (!registry.builders.containsKey(currentAID)){
            throw new RuntimeException("Failed to get ApduCommandBuilder");
        }
        CommandApdu apduCommand = registry.builders.get(currentAID).build(cardInfo);
        // 根据工厂生成器生成对应的工厂对象
        Identifier messageCode = flowDashBoard.messageCodes.getCommandCode();
        if (!ProcessMessageBuilders.builders.containsKey(messageCode)){
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
        // The cast assumes the builder registered under the command code is a
        // CommandMessageBuilder; any other type fails with ClassCastException.
        CommandMessageBuilder messageBuilder =
                (CommandMessageBuilder) ProcessMessageBuilders.builders.get(messageCode);
        // 处理
        Message command = messageBuilder.build(endProcessFlag, apduCommand, tlvOfRsp);
        // 指令处理
        this.next.send(command);
    }

}
