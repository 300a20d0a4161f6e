package com.s.do_;

import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.s.ee.ContextProvider;
import com.s.ee.SdkContext;
import com.sdk.readdata.ReadDataStorageData;

public final class PaymentTerminal implements ContextProvider {

    @Override
    public Object provide(SdkContext sdkContext) {
        // Pairs the session's business() value with a PdolUpdate built from the session record's
        // data.
        return new ReadDataStorageData(
            sdkContext.processingData().business(),
            new PdolUpdate(sdkContext.processingData().getRecord().getBytes())
        );
    }
}
