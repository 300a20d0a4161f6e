/*
 * Forwards a data-carrying message to the exchange process. It marks the message handled on the
 * state machine, looks up the builder registered under the exchange process identifier, builds a
 * message from the kernel process that carries the input payload's data, and sends it through the
 * sink. A missing builder raises a SecurityException, and by then the message is already marked
 * handled.
 */
package com.s.fr;

import com.lorlatec.builder.MessageBuilderRegistry;
import lombok.SneakyThrows;

public final class MessageProcessor implements com.lorlatec.handler.MessageHandler
{
    private final com.lorlatec.runtime.MessageSink sink;

    public MessageProcessor(com.lorlatec.runtime.MessageSink sink)
    {
        this.sink = sink;
    }

    @Override
    public final void handle(com.lorlatec.message.Message inputMessage, com.lorlatec.runtime.ProcessContext messageSyncData, com.lorlatec.fsm.StateMachine performTransition)
    {
        // The context must be a KernelContext; otherwise this cast throws ClassCastException.
        com.lorlatec.machine.MachineContext buildData = (KernelContext) messageSyncData;

        performTransition.markHandled();

        com.lorlatec.identity.Identifier currentStateId = buildData.processes.exchangeProcess();

        if (!MessageBuilderRegistry.builders.containsKey(currentStateId))
        {
            throw buildSecurityIncidentException("Security Incident : Failed to build ProcessMessageBuilder.");
        }

        com.lorlatec.exchange.ExchangeMessageBuilder processMessageBuilder = (com.lorlatec.exchange.ExchangeMessageBuilder) MessageBuilderRegistry.builders.get(currentStateId);

        // The payload must be a DataRequest, and only its data field is forwarded.
        com.lorlatec.message.Message outputMessage = processMessageBuilder.build(buildData.processes.kernelProcess(), ((com.lorlatec.message.DataRequest) inputMessage.getPayload()).data);
        this.sink.send(outputMessage);
    }

    // Creates the exception reflectively; if that fails, the underlying cause is thrown instead.
    @SneakyThrows
    private static RuntimeException buildSecurityIncidentException(String message)
    {
        try
        {
            return SecurityException.class.getDeclaredConstructor(String.class).newInstance(message);
        } catch (Throwable t)
        {
            Throwable thr = t.getCause();
            if (thr != null)
                throw thr;
            throw t;
        }
    }
}
