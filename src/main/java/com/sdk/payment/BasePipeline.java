package com.sdk.payment;

import com.s.eq.DataSource;
import com.s.eq.Reader2;
import com.s.gt.DispatchMode;
import com.s.gt.MessageBus;
import com.sdk.data.AppConfig;
import com.sdk.data.CardData;
import com.sdk.data.CompatSignature;
import com.sdk.data.Transceiver;
import com.sdk.session.Session;

/**
 * A payment pipeline: what it is set up with, kept for configure(), which starts its machines.
 */
public abstract class BasePipeline {
    protected final MessageBus responder;
    protected final Session terminalConnect;
    protected final Reader2 stringKeys;
    protected final DataSource dataSource;
    protected final CardData cardData;
    /** The transceiver, which processes the results of the pipeline's requests. */
    protected final Transceiver processor;
    protected final AppConfig appConfig;
    protected final CompatSignature compatSignature;
    protected final DispatchMode dispatchMode;

    protected BasePipeline(MessageBus responder, Session session, Reader2 reader, DataSource dataSource,
            CardData cardData, Transceiver transceiver, AppConfig appConfig, CompatSignature compatSignature,
            DispatchMode dispatchMode) {
        this.responder = responder;
        this.terminalConnect = session;
        this.stringKeys = reader;
        this.dataSource = dataSource;
        this.cardData = cardData;
        this.processor = transceiver;
        this.appConfig = appConfig;
        this.compatSignature = compatSignature;
        this.dispatchMode = dispatchMode;
    }

    public abstract void configure();
}
