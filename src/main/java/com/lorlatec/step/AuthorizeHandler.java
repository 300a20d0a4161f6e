package com.lorlatec.step;

import com.lorlatec.runtime.MessageSink;

/** Takes the authorize request and moves on to completing, the next state of the forward path. */
public final class AuthorizeHandler extends StepHandler {
    public AuthorizeHandler(MessageSink sink) {
        super(sink);
    }

    @Override
    public void process() {
        notifier.transitionTo(source.states.completing());
    }
}
