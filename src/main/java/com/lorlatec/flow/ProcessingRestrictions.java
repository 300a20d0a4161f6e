/*
 * Runs the processing-restriction checks as a nested chain over an input built by a context
 * provider: usage control, effective date, AID match, TLV presence, application version and
 * expiration date, in that order. The usage-control, date and AID stages write their outcomes into
 * the shared processing data, while the presence and expiration stages can fail the chain.
 */
package com.lorlatec.flow;

import com.s.p.Stage;
import com.s.p.StageChain;
import com.galvevik.restrictions.ProcessingRestrictionsData;
import com.s.cx.UsageControlDataProvider;
import com.s.ee.DataSink;
import com.s.ee.ContextProvider;
import com.s.ee.SdkContext;
import com.s.cs.AidMatchCheck;
import com.lorlatec.restrictions.ApplicationVersionCheck;
import com.s.cs.EffectiveDateCheck;
import com.s.cs.ExpirationDateCheck;
import com.s.cs.TlvPresenceCheck;
import com.s.cs.UsageControlCheck;

public final class ProcessingRestrictions implements DataSink {
    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdkContext) {
        // A fresh StageChain and fresh stage objects are built on every call, so no stage state
        // carries over from one call to the next.
        sdkContext.runNested(this.inputFactory, (new StageChain()).addStage((Stage)(new UsageControlCheck())).addStage((Stage)(new EffectiveDateCheck())).addStage((Stage)(new AidMatchCheck())).addStage((Stage)(new TlvPresenceCheck())).addStage((Stage)(new ApplicationVersionCheck())).addStage((Stage)(new ExpirationDateCheck())));
    }

    private final ContextProvider<ProcessingRestrictionsData> inputFactory;

    public ProcessingRestrictions() {
        // The default input is built by UsageControlDataProvider.
        this((ContextProvider)(new UsageControlDataProvider()));
    }

    private ProcessingRestrictions(ContextProvider<ProcessingRestrictionsData> inputFactory) {
        this.inputFactory = inputFactory;
    }
}
