package com.sdk.payment;

import com.s.eq.DataSource;
import com.s.eq.Reader2;
import com.s.gt.DispatchMode;
import com.sdk.data.AppConfig;
import com.sdk.data.CardData;
import com.sdk.data.CompatSignature;
import com.sdk.data.Transceiver;
import com.sdk.session.Session;
import com.zaldanix.api.ApiMediatorMachine;
import com.zaldanix.config.MachineAddresses;
import com.zaldanix.runtime.Environment;

/**
 * A payment pipeline: com.zaldanix.api.ApiMediatorMachine (the same nine arguments) under the names
 * its subclasses use. configure() is the mediator's createAdditionalMachines().
 */
public abstract class BasePipeline extends ApiMediatorMachine {
    protected Environment responder;
    protected Session terminalConnect;
    /** The transceiver, which processes the results of the pipeline's requests. */
    protected Transceiver processor;

    protected BasePipeline(Environment responder, Session session, Reader2 reader, DataSource dataSource,
            CardData cardData, Transceiver transceiver, AppConfig appConfig, CompatSignature compatSignature,
            DispatchMode dispatchMode) {
        super(responder, (MachineAddresses) session, reader, dataSource, cardData, transceiver, appConfig,
                compatSignature, dispatchMode);
    }

    /** Runs inside the mediator's constructor, so the names are set from its fields first. */
    @Override
    protected final void createAdditionalMachines() {
        responder = dispatcher;
        terminalConnect = machineAddresses;
        processor = paymentRequest;
        configure();
    }

    public abstract void configure();
}
