package com.lorlatec.step;

import com.lorlatec.fsm.StateMachine;
import com.lorlatec.handler.MessageHandler;
import com.lorlatec.message.Message;
import com.lorlatec.runtime.MessageSink;
import com.lorlatec.runtime.ProcessContext;
import com.s.fr.KernelContext;

/**
 * A step of the kernel machine: keeps the message, the kernel context and the machine of the
 * current call for its process step.
 */
public abstract class StepHandler implements MessageHandler {
    protected final MessageSink sink;
    protected Message message;
    protected KernelContext source;
    protected StateMachine notifier;

    protected StepHandler(MessageSink sink) {
        this.sink = sink;
    }

    @Override
    public final void handle(Message message, ProcessContext context, StateMachine machine) {
        this.message = message;
        this.source = (KernelContext) context;
        this.notifier = machine;
        process();
    }

    public abstract void process();
}
