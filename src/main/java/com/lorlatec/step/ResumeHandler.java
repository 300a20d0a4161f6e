package com.lorlatec.step;

import com.lorlatec.process.ProcessDirectory;
import com.lorlatec.runtime.MessageSink;

/** Resumes a suspended machine: back to ready, the only state suspended leads to. */
public final class ResumeHandler extends StepHandler {
    public ResumeHandler(MessageSink sink, ProcessDirectory processes) {
        super(sink);
    }

    @Override
    public void process() {
        notifier.transitionTo(source.states.ready());
    }
}
