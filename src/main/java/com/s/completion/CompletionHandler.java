package com.s.completion;

import com.s.device.DeviceEnvironment;
import com.s.fe.AppSelectionContext;
import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.model.Identifier;
import com.s.state.StateMachine;
import com.s.transport.Channel;

/** The application selection flow's listener: it hands each message it gets (a failure) on to the result sink. */
public final class CompletionHandler implements MessageHandler {
    private final DeviceEnvironment environment;
    private final Identifier resultSink;

    public CompletionHandler(DeviceEnvironment environment, AppSelectionContext context, Identifier resultSink) {
        this.environment = environment;
        this.resultSink = resultSink;
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        MessageBuilder result = new MessageBuilder();
        result.type = message.getType();
        result.source = message.getSource();
        result.destination = resultSink;
        result.listener = message.getListener();
        environment.send(result.build());
    }
}
