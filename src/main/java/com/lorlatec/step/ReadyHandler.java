package com.lorlatec.step;

import com.lorlatec.process.ProcessDirectory;
import com.lorlatec.runtime.MessageSink;

/** Moves the ready machine on to active, the only state ready leads to. */
public final class ReadyHandler extends StepHandler {
    public ReadyHandler(MessageSink sink, ProcessDirectory processes) {
        super(sink);
    }

    @Override
    public void process() {
        notifier.transitionTo(source.states.active());
    }
}
