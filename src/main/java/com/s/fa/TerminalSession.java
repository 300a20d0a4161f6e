package com.s.fa;

import com.s.gw.MessageRequest;
import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.sdk.source.KernelListener;

/**
 * Hands a message to the main handler; when that throws, the fallback gets the message again with
 * the failure as its payload.
 */
public final class TerminalSession implements MessageHandler {
    private final MessageHandler main;
    private final MessageHandler fallback;

    public TerminalSession(KernelListener services, MessageHandler main, MessageHandler fallback) {
        this.main = main;
        this.fallback = fallback;
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        try {
            main.handle(message, channel, machine);
        } catch (RuntimeException e) {
            MessageBuilder failed = new MessageBuilder();
            failed.type = message.getType();
            failed.source = message.getSource();
            failed.destination = message.getDestination();
            failed.listener = new MessageRequest(e);
            fallback.handle(failed.build(), channel, machine);
        }
    }
}
