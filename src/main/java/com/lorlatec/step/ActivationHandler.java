package com.lorlatec.step;

import com.lorlatec.activation.ActivationContext;
import com.lorlatec.runtime.MessageSink;

/** Takes the activation request in active and moves on to operating, the next state of the forward path. */
public final class ActivationHandler extends StepHandler {
    public ActivationHandler(MessageSink sink, ActivationContext activation) {
        super(sink);
    }

    @Override
    public void process() {
        notifier.transitionTo(source.states.operating());
    }
}
