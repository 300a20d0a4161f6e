/*
 * Payment pipeline whose constructor forwards everything to BasePipeline, passing extractor before
 * cardData, the reverse of its own parameter order. configure builds a TransactionMachine from
 * inherited fields.
 */
package com.sdk.pipeline;

import com.s.gt.DispatchMode;
import com.zaldanix.runtime.Environment;
import com.sdk.data.AppConfig;
import com.sdk.data.CardData;
import com.sdk.data.CompatSignature;
import com.s.eq.DataSource;
import com.s.eq.Processor;
import com.s.eq.Reader2;
import com.sdk.data.Transceiver;
import com.sdk.payment.BasePipeline;
import com.zaldanix.transaction.TransactionMachine;
import com.sdk.session.Session;

/**
 * Payment processing pipeline
 */
public final class EmvPipeline extends BasePipeline {

    public EmvPipeline(Environment responder,
                 Session session,
                 Reader2 reader,
                 CardData cardData,
                 DataSource extractor,
                 Transceiver transceiver,
                 AppConfig appConfig,
                 CompatSignature compatSignature,
                 DispatchMode dispatchMode) {
        super(responder,
                session,
                reader,
                extractor,
                cardData,
                transceiver,
                appConfig,
                compatSignature,
                dispatchMode);
    }


    @Override
    public final void configure() {
        // Throws ClassCastException if the inherited processor is not a Processor; the same holds
        // for terminalConnect and MachineAddresses below.
        final Processor phaseContext = (Processor) processor;

        // This machine is given DispatchMode.ASYNC directly; the constructor's dispatchMode goes
        // only to BasePipeline.
        new TransactionMachine(responder,
                (com.zaldanix.config.MachineAddresses) terminalConnect,
                phaseContext,
                stringKeys,
                DispatchMode.ASYNC);
    }
}
