package com.s.callback;

import com.s.event.Transition;
import com.s.state.StateKey;
import com.zaldanix.model.UserInterfaceRequest;

/**
 * Makes the transitions that ask the display flow to show a message or the outcome.
 */
public interface DisplayCallback {

    Transition onDisplayMessage(StateKey next, StateKey fallback, UserInterfaceRequest request);

    Transition onDisplayOutcome(StateKey next);
}
