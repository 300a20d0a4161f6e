package com.s.response;

import com.s.message.Message;
import com.s.message.MessageBuilder;

/**
 * Makes the answer to a reader request: a message with the request's type and addresses that
 * carries the reader's result.
 */
public final class ResponseFactory {

    public static Message create(Message request, Object result) {
        MessageBuilder builder = new MessageBuilder();
        builder.source = request.getSource();
        builder.type = request.getType();
        builder.destination = request.getDestination();
        builder.listener = result;
        return builder.build();
    }
}
