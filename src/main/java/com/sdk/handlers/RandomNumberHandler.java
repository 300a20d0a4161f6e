package com.sdk.handlers;

import com.s.ep.ByteBuffer2;
import com.s.gi.IntValueHolder;
import com.s.gt.MessageBus;
import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.sdk.args.BufferArg;

import java.security.SecureRandom;

/**
 * Answers GENERATE_RANDOM_NUMBER with as many random bytes as the request asks for.
 */
public final class RandomNumberHandler implements MessageHandler {
    private final MessageBus responder;
    private final SecureRandom random = new SecureRandom();

    public RandomNumberHandler(MessageBus responder) {
        this.responder = responder;
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        byte[] number = new byte[((IntValueHolder) message.getListener()).value];
        random.nextBytes(number);
        DigestHandler.reply(responder, message, new BufferArg(ByteBuffer2.wrap(number)));
    }
}
