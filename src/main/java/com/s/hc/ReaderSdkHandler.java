package com.s.hc;

import com.s.ep.ByteBuffer2;
import com.s.gt.MessageBus;
import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.sdk.args.BufferArg;

/**
 * Answers CHECK_ISSUER_CERTIFICATE_REVOKED: the crypto service keeps no revocation list, so the
 * answer is always empty (not revoked).
 */
public final class ReaderSdkHandler implements MessageHandler {
    private final MessageBus responder;

    public ReaderSdkHandler(MessageBus responder) {
        this.responder = responder;
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        reply(responder, message, new BufferArg(ByteBuffer2.allocate(0)));
    }

    /** Sends the answer back along the request's route, with the request's type. */
    static void reply(MessageBus responder, Message request, Object answer) {
        MessageBuilder builder = new MessageBuilder();
        builder.type = request.getType();
        builder.source = request.getDestination();
        builder.destination = request.getSource();
        builder.listener = answer;
        responder.process(builder.build());
    }
}
