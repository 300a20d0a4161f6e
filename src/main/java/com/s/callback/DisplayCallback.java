package com.s.callback;

import com.s.message.Message;
import com.s.model.Identifier;
import com.zaldanix.model.UserInterfaceRequest;

/**
 * Makes the transitions that ask the display flow to show a message or the outcome.
 */
public interface DisplayCallback {

    Message onDisplayMessage(Identifier next, Identifier fallback, UserInterfaceRequest request);

    Message onDisplayOutcome(Identifier next);
}
