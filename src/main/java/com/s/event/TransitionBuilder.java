package com.s.event;

import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.model.Identifier;

/** Fill the fields, then build(): a MessageBuilder under the display and card flows' names. */
public final class TransitionBuilder {
    public Identifier source;
    public Identifier next;
    public Identifier target;
    public Identifier fallback;
    public Object payload;

    public Message build() {
        MessageBuilder builder = new MessageBuilder();
        builder.type = target;
        builder.source = source;
        builder.destination = next;
        builder.listener = payload;
        builder.fallback = fallback;
        return builder.build();
    }
}
