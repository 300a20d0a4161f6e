package com.s.do_;

import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.sdk.context.ContextHandler;
import com.s.ee.SdkContext;
import com.sdk.readdata.ReadDataStorageData;

public final class PaymentTerminal implements ContextHandler {

    @Override
    public Object handle(SdkContext sdkContext) {
        // Pairs the supportedContainerIds with a PdolUpdate built from the session record's
        // data.
        return new ReadDataStorageData(
            sdkContext.getSession().supportedContainerIds,
            new PdolUpdate(sdkContext.getSession().getRecord().getData())
        );
    }
}
