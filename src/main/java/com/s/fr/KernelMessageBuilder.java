/*
 * Builds the kernel's outgoing request messages, one method per request type. Each method fills a
 * fresh MessageFactory with a message type taken from the shared MessageTypes, the caller's source
 * identifier, the inherited connection as destination, and a payload, then returns the factory's
 * build result. Most payloads are a RegistryRequest that wraps the terminal registry and a boxed
 * test-mode flag. The start request uses a ReaderProfile instead, the empty request an
 * EmptyRequest, and the process-message request passes the caller's MessageRequest as the payload
 * directly.
 */
package com.s.fr;

import com.lorlatec.builder.MessageBuilder;
import com.zaldanix.model.TerminalRegistry;
import com.s.gi.ReaderProfile;
import com.lorlatec.reader.RegistryRequest;

public final class KernelMessageBuilder extends MessageBuilder
{
    /**
     * Supplies the type identifier for every request built here; it is assigned only by the
     * constructor.
     */
    private MessageTypes messageTypes;

    /**
     * The constructor is package-private, so only code in this package can create the builder. The
     * fromState identifier goes to the MessageBuilder superclass.
     */
    KernelMessageBuilder(MessageTypes messageTypes, com.lorlatec.identity.Identifier fromState)
    {
        super(fromState);
        this.messageTypes = messageTypes;
    }

    /**
     * Unlike the other registry-based requests, the start request takes no test-mode flag and
     * wraps the registry in a ReaderProfile rather than a RegistryRequest.
     */
    public final com.lorlatec.message.Message buildStartRequest(com.lorlatec.identity.Identifier from, TerminalRegistry terminalRegistry)
    {
        // Each call creates a new factory, so no type, source or payload carries over from an
        // earlier message.
        com.lorlatec.message.MessageFactory message = new com.lorlatec.message.MessageFactory();

        message.type = this.messageTypes.startRequest();
        message.source = from;
        // connection is inherited from MessageBuilder, so every request built here goes to that
        // same destination.
        message.destination = this.connection;
        message.listener = new ReaderProfile(terminalRegistry);

        return message.build();
    }


    /**
     * Has the same shape as the operation, verify, confirm, authorize, complete and close
     * builders. Only the message type differs, and the payload is a RegistryRequest of the
     * registry plus isTestMode boxed with Boolean.valueOf.
     */
    public final com.lorlatec.message.Message buildActiveRequest(com.lorlatec.identity.Identifier from, TerminalRegistry terminalRegistry, boolean isTestMode)
    {
        com.lorlatec.message.MessageFactory message = new com.lorlatec.message.MessageFactory();

        message.type = this.messageTypes.activeRequest();
        message.source = from;
        message.destination = this.connection;
        message.listener = new RegistryRequest(terminalRegistry, Boolean.valueOf(isTestMode));

        return message.build();
    }

    /**
     * The empty request carries no registry. Ready handles it with EmptyRequestHandler, while
     * active hands it to ActiveEmptyRequestHandler.
     */
    public final com.lorlatec.message.Message buildEmptyRequest(com.lorlatec.identity.Identifier from)
    {
        com.lorlatec.message.MessageFactory message = new com.lorlatec.message.MessageFactory();
        message.type = this.messageTypes.emptyRequest();
        message.source = from;
        message.destination = this.connection;
        // A new EmptyRequest is created on each call rather than shared between messages.
        com.lorlatec.message.EmptyRequest msg = new com.lorlatec.message.EmptyRequest();
        message.listener = msg;

        return message.build();
    }

    public final com.lorlatec.message.Message buildOperationRequest(com.lorlatec.identity.Identifier from, TerminalRegistry terminalRegistry, boolean isTestMode)
    {
        com.lorlatec.message.MessageFactory message = new com.lorlatec.message.MessageFactory();

        message.type = this.messageTypes.operationRequest();
        message.source = from;
        message.destination = this.connection;
        message.listener = new RegistryRequest(terminalRegistry, Boolean.valueOf(isTestMode));

        return message.build();
    }

    public final com.lorlatec.message.Message buildVerifyRequest(com.lorlatec.identity.Identifier from, TerminalRegistry terminalRegistry, boolean isTestMode)
    {
        com.lorlatec.message.MessageFactory message = new com.lorlatec.message.MessageFactory();

        message.type = this.messageTypes.verifyRequest();
        message.source = from;
        message.destination = this.connection;
        message.listener = new RegistryRequest(terminalRegistry, Boolean.valueOf(isTestMode));

        return message.build();
    }

    public final com.lorlatec.message.Message buildConfirmRequest(com.lorlatec.identity.Identifier from, TerminalRegistry terminalRegistry, boolean isTestMode)
    {
        com.lorlatec.message.MessageFactory message = new com.lorlatec.message.MessageFactory();

        message.type = this.messageTypes.confirmRequest();
        message.source = from;
        message.destination = this.connection;
        message.listener = new RegistryRequest(terminalRegistry, Boolean.valueOf(isTestMode));

        return message.build();
    }

    /**
     * info becomes the payload directly, with no registry and no test-mode flag added.
     */
    public final com.lorlatec.message.Message buildProcessMessageRequest(com.lorlatec.identity.Identifier from, com.s.gw.MessageRequest info)
    {
        com.lorlatec.message.MessageFactory message = new com.lorlatec.message.MessageFactory();
        message.type = this.messageTypes.processMessageRequest();
        message.source = from;
        message.destination = this.connection;
        message.listener = info;

        return message.build();
    }

    public final com.lorlatec.message.Message buildAuthorizeRequest(com.lorlatec.identity.Identifier from, TerminalRegistry terminalRegistry, boolean isTestMode)
    {
        com.lorlatec.message.MessageFactory message = new com.lorlatec.message.MessageFactory();

        message.type = this.messageTypes.authorizeRequest();
        message.source = from;
        message.destination = this.connection;
        message.listener = new RegistryRequest(terminalRegistry, Boolean.valueOf(isTestMode));

        return message.build();
    }

    public final com.lorlatec.message.Message buildCompleteRequest(com.lorlatec.identity.Identifier from, TerminalRegistry terminalRegistry, boolean isTestMode)
    {
        com.lorlatec.message.MessageFactory message = new com.lorlatec.message.MessageFactory();

        message.type = this.messageTypes.completeRequest();
        message.source = from;
        message.destination = this.connection;
        message.listener = new RegistryRequest(terminalRegistry, Boolean.valueOf(isTestMode));

        return message.build();
    }

    public final com.lorlatec.message.Message buildCloseRequest(com.lorlatec.identity.Identifier from, TerminalRegistry terminalRegistry, boolean isTestMode)
    {
        com.lorlatec.message.MessageFactory message = new com.lorlatec.message.MessageFactory();

        message.type = this.messageTypes.closeRequest();
        message.source = from;
        message.destination = this.connection;
        message.listener = new RegistryRequest(terminalRegistry, Boolean.valueOf(isTestMode));

        return message.build();
    }
}
