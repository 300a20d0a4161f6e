package com.sdk.gporequest;

import com.s.ee.SdkContext;
import com.sdk.options.ProcessingOptionsResponse;
import com.sdk.session.CardSession;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/**
 * The GPO request without stored data: the PDOL data alone, P1 flags 0.
 */
public final class OnlineProcessing extends GpoRequest {
    public OnlineProcessing(SdkContext<CardSession> context) {
        super(context);
    }

    @Override
    protected void prepare() {
    }

    @Override
    protected int getFlags() {
        return 0;
    }

    @Override
    protected ProcessingOptionsResponse buildRequest() {
        return session.getReader().getProcessingOptions(getFlags(),
                new Tlv(EmvTag.COMMAND_TEMPLATE.tag(), getTerminalBytes()).toByteArray());
    }
}
