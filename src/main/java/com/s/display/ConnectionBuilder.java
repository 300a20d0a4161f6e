package com.s.display;

import com.s.callback.DisplayCallback;
import com.s.event.EmptyPayload;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.payload.UiRequestPayload;
import com.s.request.RequestBuilder;
import com.s.model.Identifier;
import com.zaldanix.model.UserInterfaceRequest;

/**
 * Builds the {@link Transition transitions} to the display message and
 * display outcome states.
 */
public final class ConnectionBuilder extends RequestBuilder implements DisplayCallback {

    private final SeedCounters counters;

    public ConnectionBuilder(SeedCounters counters, Identifier state) {
        super(state);
        this.counters = counters;
    }

    @Override
    public Message onDisplayMessage(Identifier next, Identifier fallback,
            UserInterfaceRequest message) {
        MessageBuilder builder = new MessageBuilder();
        builder.type = counters.displayMessageId;
        builder.listener = new UiRequestPayload(message);
        builder.source = connection;
        builder.destination = next;
        builder.fallback = fallback;
        return builder.build();
    }

    @Override
    public Message onDisplayOutcome(Identifier next) {
        MessageBuilder builder = new MessageBuilder();
        builder.type = counters.displayOutcomeId;
        builder.listener = new EmptyPayload();
        builder.source = connection;
        builder.destination = next;
        return builder.build();
    }
}
