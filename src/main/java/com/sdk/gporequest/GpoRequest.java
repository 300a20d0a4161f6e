package com.sdk.gporequest;

import com.s.ee.SdkContext;
import com.sdk.buffer.ByteArrayBuilder;
import com.sdk.options.ProcessingOptionsResponse;
import com.sdk.session.CardSession;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/**
 * One GET PROCESSING OPTIONS exchange: the subclass prepares the data and sends the command; the
 * response is kept as the transaction's GPO response and the chain goes on.
 */
public abstract class GpoRequest {
    protected final CardSession session;
    private final SdkContext<CardSession> context;
    private final ByteArrayBuilder extraData = new ByteArrayBuilder();

    protected GpoRequest(SdkContext<CardSession> context) {
        this.context = context;
        this.session = context.getData();
    }

    public final void execute() {
        prepare();
        context.processingData().at_2 = buildRequest();
        context.proceed();
    }

    protected abstract void prepare();

    protected abstract int getFlags();

    protected abstract ProcessingOptionsResponse buildRequest();

    /**
     * Adds a data object sent after the PDOL data; null adds nothing.
     */
    protected final void addTlv(Tlv tlv) {
        if (tlv != null) {
            extraData.append(tlv.toByteArray());
        }
    }

    /**
     * The PDOL-related data: the values of the processing tag set, in order.
     */
    protected final byte[] getTerminalBytes() {
        return context.processingData().Build().values();
    }

    protected final byte[] getExtraData() {
        return extraData.toByteArray();
    }
}
