/*
 * Mutable state that one step's handlers share through a single instance: the configuration passed
 * to the superclass, the events, the state names, the message builder and the record in flight.
 */
package com.s.readrecord;

import com.s.kernel.KernelConfiguration;
import com.s.record.RecordLocator;
import com.s.step.StepContext;
import com.s.stepconfig.StepEvents;
import com.s.stepconfig.StepMessageBuilder;

/**
 * Holds the state shared by the handlers of the read record step.
 */
public final class ReaderContext extends StepContext {

    /**
     * Set by ReadRecordHandler to the locator last requested; it stays null until the first
     * command is sent.
     */
    RecordLocator record;

    StepEvents events;

    ReadRecordStates states;

    StepMessageBuilder messageBuilder;

    public ReaderContext(KernelConfiguration kernelConfiguration,
                         StepEvents emvKeyStore,
                         ReadRecordStates visaContactless,
                         StepMessageBuilder visaCvm) {
        super(kernelConfiguration);
        this.events = emvKeyStore;
        this.states = visaContactless;
        this.messageBuilder = visaCvm;
    }
}
