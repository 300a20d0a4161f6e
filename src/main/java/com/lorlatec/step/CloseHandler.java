package com.lorlatec.step;

import com.lorlatec.runtime.MessageSink;

/** Takes the close request and moves back to idle, where the next transaction starts. */
public final class CloseHandler extends StepHandler {
    public CloseHandler(MessageSink sink) {
        super(sink);
    }

    @Override
    public void process() {
        notifier.transitionTo(source.states.idle());
    }
}
