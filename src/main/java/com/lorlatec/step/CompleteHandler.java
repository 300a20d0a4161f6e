package com.lorlatec.step;

import com.lorlatec.runtime.MessageSink;

/** Takes the complete request and moves on to closing, the last state of the forward path. */
public final class CompleteHandler extends StepHandler {
    public CompleteHandler(MessageSink sink) {
        super(sink);
    }

    @Override
    public void process() {
        notifier.transitionTo(source.states.closing());
    }
}
