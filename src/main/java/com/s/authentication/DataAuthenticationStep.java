package com.s.authentication;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.oda.OdaFlowStage;

/** The D-PAS kernel's name for com.s.oda.OdaFlowStage (offline data authentication). */
public final class DataAuthenticationStep implements DataSink<Object> {
    private final OdaFlowStage authentication = new OdaFlowStage();

    @Override
    public void process(SdkContext<Object> context) {
        authentication.process(context);
    }
}
