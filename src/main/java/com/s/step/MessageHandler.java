package com.s.step;

import com.s.apdu.CommandApdu;
import com.s.apdu.Instruction;
import com.s.core.Services;
import com.s.model.Identifier;
import com.zaldanix.builder.ProcessMessageBuilders;
import com.zaldanix.command.CommandMessageBuilder;
import com.zaldanix.model.TerminalRegistry;
import com.zaldanix.registry.CommandBuilderRegistry;

/** Base of a kernel step's handlers: the bus they use, and the card commands they send on it. */
public abstract class MessageHandler implements com.s.handler.MessageHandler {

    protected final Services services;

    protected MessageHandler(Services services) {
        this.services = services;
    }

    /**
     * Sends the card command built from data to destination; the card's answer comes back as
     * responseEvent.
     */
    protected final void sendCommand(Instruction command, Identifier responseEvent, StepContext context,
                                     Identifier destination, TerminalRegistry data) {
        CommandBuilderRegistry registry = CommandBuilderRegistry.INSTANCE;
        if (!registry.builders.containsKey(command)) {
            throw new RuntimeException("Failed to get ApduCommandBuilder");
        }
        CommandApdu apdu = registry.builders.get(command).build(data);
        Identifier code = context.kernelConfiguration.commandCode();
        if (!ProcessMessageBuilders.builders.containsKey(code)) {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
        CommandMessageBuilder builder = (CommandMessageBuilder) ProcessMessageBuilders.builders.get(code);
        services.send(builder.build(destination, apdu, responseEvent));
    }
}
