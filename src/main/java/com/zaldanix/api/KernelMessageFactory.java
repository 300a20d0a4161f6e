package com.zaldanix.api;

import com.s.gw.MessageRequest;
import com.s.model.Identifier;
import com.zaldanix.messaging.MessageTypes;
import com.zaldanix.model.TerminalRegistry;
import com.s.gi.ReaderProfile;

public final class KernelMessageFactory extends com.zaldanix.apdu.MessageFactory implements com.zaldanix.messages.KernelMessages {

    public KernelMessageFactory(final MessageTypes messageTypes, final Identifier connection) {
        super(connection);
        this.messageTypes = messageTypes;
    }

    @Override
    public final com.s.message.Message startMessage(final Identifier isoBytes, final TerminalRegistry startContractless) {
        final com.s.message.MessageBuilder terminalRecords = new com.s.message.MessageBuilder();
        terminalRecords.type = this.messageTypes.startType;
        terminalRecords.listener = new ReaderProfile(startContractless);
        terminalRecords.source = this.sourceAddress;
        terminalRecords.destination = isoBytes;
        return terminalRecords.build();
    }

    @Override
    public final com.s.message.Message stopMessage(final Identifier ctextTwo, final TerminalRegistry stopContactless) {
        final com.s.message.MessageBuilder terminal = new com.s.message.MessageBuilder();
        terminal.type = this.messageTypes.stopType;
        terminal.listener = new ReaderProfile(stopContactless);
        terminal.source = this.sourceAddress;
        terminal.destination = ctextTwo;
        return terminal.build();
    }

    @Override
    public final com.s.message.Message errorMessage(final Identifier error, final Exception exception) {
        final com.s.message.MessageBuilder messageRecords = new com.s.message.MessageBuilder();
        messageRecords.type = this.messageTypes.errorType;
        messageRecords.listener = new MessageRequest(exception);
        messageRecords.source = this.sourceAddress;
        messageRecords.destination = error;
        return messageRecords.build();
    }

    @Override
    public final com.s.message.Message resultMessage(final Identifier decryptedAid, final TerminalRegistry errorHandler) {
        final com.s.message.MessageBuilder terminal = new com.s.message.MessageBuilder();
        terminal.type = this.messageTypes.resultType;
        terminal.listener = new ReaderProfile(errorHandler);
        terminal.source = this.sourceAddress;
        terminal.destination = decryptedAid;
        return terminal.build();
    }

    private MessageTypes messageTypes;

}
