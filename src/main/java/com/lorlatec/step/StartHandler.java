package com.lorlatec.step;

import com.lorlatec.process.ProcessDirectory;
import com.lorlatec.runtime.MessageSink;

/** Takes the start request in idle; the machine's ForwardHandler then moves it to ready. */
public final class StartHandler extends StepHandler {
    public StartHandler(MessageSink sink, ProcessDirectory processes) {
        super(sink);
    }

    @Override
    public void process() {
    }
}
