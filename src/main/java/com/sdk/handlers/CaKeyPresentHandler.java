package com.sdk.handlers;

import com.s.ep.ByteBuffer2;
import com.s.gt.MessageBus;
import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.sdk.args.BufferArg;

/**
 * Answers CHECK_CA_PUBLIC_KEY_PRESENT: the crypto service keeps no CA public keys, so the
 * answer is always empty (no key).
 */
public final class CaKeyPresentHandler implements MessageHandler {
    private final MessageBus responder;

    public CaKeyPresentHandler(MessageBus responder) {
        this.responder = responder;
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        DigestHandler.reply(responder, message, new BufferArg(ByteBuffer2.allocate(0)));
    }
}
