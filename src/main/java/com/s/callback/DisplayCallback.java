package com.s.callback;

import com.s.event.Transition;
import com.s.model.Identifier;
import com.zaldanix.model.UserInterfaceRequest;

/**
 * Makes the transitions that ask the display flow to show a message or the outcome.
 */
public interface DisplayCallback {

    Transition onDisplayMessage(Identifier next, Identifier fallback, UserInterfaceRequest request);

    Transition onDisplayOutcome(Identifier next);
}
