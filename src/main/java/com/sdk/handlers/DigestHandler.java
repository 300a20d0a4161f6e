package com.sdk.handlers;

import com.s.ep.ByteBuffer2;
import com.s.gt.MessageBus;
import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.sdk.args.BufferArg;
import com.sdk.args.ByteRangeArg;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Answers a hash request: the digest of the request's byte range goes back to the sender.
 */
abstract class DigestHandler implements MessageHandler {
    private final MessageBus responder;
    private final String algorithm;

    DigestHandler(MessageBus responder, String algorithm) {
        this.responder = responder;
        this.algorithm = algorithm;
    }

    @Override
    public final void handle(Message message, Channel channel, StateMachine machine) {
        ByteRangeArg range = (ByteRangeArg) message.getListener();
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(algorithm, e);
        }
        digest.update(range.data, range.offset, range.length);
        reply(responder, message, new BufferArg(ByteBuffer2.wrap(digest.digest())));
    }

    /**
     * Sends the answer back along the request's route, with the request's type.
     */
    static void reply(MessageBus responder, Message request, Object answer) {
        MessageBuilder builder = new MessageBuilder();
        builder.type = request.getType();
        builder.source = request.getDestination();
        builder.destination = request.getSource();
        builder.listener = answer;
        responder.process(builder.build());
    }
}
