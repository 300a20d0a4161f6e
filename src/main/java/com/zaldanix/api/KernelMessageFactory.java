/*
 * Builds the start, stop, error and result messages that TransactionMachine's router dispatches
 * on. Each builder takes its type from the MessageTypes instance given at construction and wraps
 * the payload. It sets the caller's address as source and the factory's own address as
 * destination. TransactionMachine creates the factory with its own address and with the
 * MessageTypes its router registers. So every message built here is addressed to that machine and
 * carries a type with a handler there.
 */
package com.zaldanix.api;

import com.s.gw.MessageRequest;
import com.zaldanix.messaging.Address;
import com.zaldanix.messaging.MessageTypes;
import com.zaldanix.model.TerminalRegistry;
import com.s.gi.ReaderProfile;

public final class KernelMessageFactory extends com.zaldanix.apdu.MessageFactory implements com.zaldanix.messages.KernelMessages {

    public KernelMessageFactory(final MessageTypes messageTypes, final Address connection) {
        super(connection);
        this.messageTypes = messageTypes;
    }

    @Override
    public final com.zaldanix.message.Message startMessage(final Address isoBytes, final TerminalRegistry startContractless) {
        // The registry is wrapped in a ReaderProfile; stop and result do the same, and only
        // errorMessage wraps an exception instead.
        final com.zaldanix.message.MessageBuilder terminalRecords = new com.zaldanix.message.MessageBuilder();
        terminalRecords.messageType = this.messageTypes.startType;
        terminalRecords.listener = new ReaderProfile(startContractless);
        terminalRecords.destination = this.sourceAddress;
        terminalRecords.source = isoBytes;
        return terminalRecords.build();
    }

    @Override
    public final com.zaldanix.message.Message stopMessage(final Address ctextTwo, final TerminalRegistry stopContactless) {
        final com.zaldanix.message.MessageBuilder terminal = new com.zaldanix.message.MessageBuilder();
        terminal.messageType = this.messageTypes.stopType;
        terminal.listener = new ReaderProfile(stopContactless);
        terminal.destination = this.sourceAddress;
        terminal.source = ctextTwo;
        return terminal.build();
    }

    @Override
    public final com.zaldanix.message.Message errorMessage(final Address error, final Exception exception) {
        // The exception travels as a MessageRequest payload to the handler registered for
        // errorType.
        final com.zaldanix.message.MessageBuilder messageRecords = new com.zaldanix.message.MessageBuilder();
        messageRecords.messageType = this.messageTypes.errorType;
        messageRecords.listener = new MessageRequest(exception);
        messageRecords.destination = this.sourceAddress;
        messageRecords.source = error;
        return messageRecords.build();
    }

    @Override
    public final com.zaldanix.message.Message resultMessage(final Address decryptedAid, final TerminalRegistry errorHandler) {
        final com.zaldanix.message.MessageBuilder terminal = new com.zaldanix.message.MessageBuilder();
        terminal.messageType = this.messageTypes.resultType;
        terminal.listener = new ReaderProfile(errorHandler);
        terminal.destination = this.sourceAddress;
        terminal.source = decryptedAid;
        return terminal.build();
    }

    /**
     * This must be the same instance whose types the router registers handlers for.
     */
    private MessageTypes messageTypes;

}
