package com.s.hc;

import com.s.ep.ByteBuffer2;
import com.s.gt.MessageBus;
import com.s.handler.MessageHandler;
import com.s.message.Message;
import com.s.operations.CardOperations;
import com.s.state.StateMachine;
import com.s.transport.Channel;
import com.sdk.args.BufferArg;
import com.sdk.args.ThreeArgAltCommand;

/**
 * Answers DECRYPT_DATA: the data (first) recovered with the public key's modulus (second) and
 * exponent (third), as many bytes as the modulus.
 */
public final class ResponseHandler implements MessageHandler {
    private final MessageBus responder;

    public ResponseHandler(MessageBus responder) {
        this.responder = responder;
    }

    @Override
    public void handle(Message message, Channel channel, StateMachine machine) {
        ThreeArgAltCommand args = (ThreeArgAltCommand) message.getListener();
        byte[] recovered = new CardOperations().recover(args.first, args.second, args.third);
        ReaderSdkHandler.reply(responder, message, new BufferArg(ByteBuffer2.wrap(recovered)));
    }
}
