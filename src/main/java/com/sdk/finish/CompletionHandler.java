package com.sdk.finish;

import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.sdk.session.SessionContext;
import com.sdk.source.DataSource;
import com.sdk.source.KernelListener;

/**
 * The kernel machine's listener: a message the machine could not handle comes back as an answer
 * carrying the error, which goes to the kernel's listener.
 */
public final class CompletionHandler implements MessageHandler {
    private final KernelListener services;

    public CompletionHandler(KernelListener services, SessionContext session, DataSource dataSource) {
        this.services = services;
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        services.onMessage(message);
    }
}
