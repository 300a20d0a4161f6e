/*
 * Implements the display callbacks by building transitions aimed at the two display state keys
 * held in the shared SeedCounters. A display-message transition carries the UI request along with
 * a next and a fallback state. A display-outcome transition carries an empty payload and only a
 * next state. Both use the inherited connection as their source.
 */
package com.s.display;

import com.s.callback.DisplayCallback;
import com.s.event.EmptyPayload;
import com.s.event.Transition;
import com.s.event.TransitionBuilder;
import com.s.payload.UiRequestPayload;
import com.s.request.RequestBuilder;
import com.s.state.StateKey;
import com.s.model.Identifier;
import com.zaldanix.model.UserInterfaceRequest;

/**
 * Builds the {@link Transition transitions} to the display message and
 * display outcome states.
 */
public final class ConnectionBuilder extends RequestBuilder implements DisplayCallback {

    /**
     * The flow's router registers its handlers under these same key objects, so transitions built
     * here reach those handlers.
     */
    private final SeedCounters counters;

    public ConnectionBuilder(SeedCounters counters, Identifier state) {
        super(state);
        this.counters = counters;
    }

    @Override
    public Transition onDisplayMessage(StateKey next, StateKey fallback,
            UserInterfaceRequest message) {
        TransitionBuilder builder = new TransitionBuilder();
        builder.target = counters.displayMessageId;
        builder.payload = new UiRequestPayload(message);
        builder.source = connection;
        builder.next = next;
        builder.fallback = fallback;
        return builder.build();
    }

    @Override
    public Transition onDisplayOutcome(StateKey next) {
        TransitionBuilder builder = new TransitionBuilder();
        builder.target = counters.displayOutcomeId;
        builder.payload = new EmptyPayload();
        builder.source = connection;
        builder.next = next;
        return builder.build();
    }
}
