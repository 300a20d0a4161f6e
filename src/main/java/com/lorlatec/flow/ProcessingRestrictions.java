package com.lorlatec.flow;

import com.s.p.Stage;
import com.lorlatec.chain.StageChain;
import com.lorlatec.input.RestrictionsData;
import com.lorlatec.input.RestrictionsDataFactory;
import com.s.ee.DataSink;
import com.lorlatec.pipeline.DecoratorPerformer;
import com.lorlatec.pipeline.InputFactory;
import com.s.ee.SdkContext;
import com.s.cs.AidMatchCheck;
import com.lorlatec.restrictions.ApplicationVersionCheck;
import com.s.cs.EffectiveDateCheck;
import com.s.cs.ExpirationDateCheck;
import com.s.cs.TlvPresenceCheck;
import com.s.cs.UsageControlCheck;

public final class ProcessingRestrictions implements DataSink {
    @Override
    public final void execute(StageChain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdkContext) {
        // Checks run in this order on a RestrictionsData input from inputFactory. The first three
        // always proceed, while TlvPresenceCheck and ExpirationDateCheck can fail the chain.
        sdkContext.runSubChain(this.inputFactory, (StageChain)(new DecoratorPerformer()).add((Stage)(new UsageControlCheck())).add((Stage)(new EffectiveDateCheck())).add((Stage)(new AidMatchCheck())).add((Stage)(new TlvPresenceCheck())).add((Stage)(new ApplicationVersionCheck())).add((Stage)(new ExpirationDateCheck())));
    }

    private final InputFactory<RestrictionsData> inputFactory;

    public ProcessingRestrictions() {
        // The default input is built by RestrictionsDataFactory.
        this((InputFactory)(new RestrictionsDataFactory()));
    }

    private ProcessingRestrictions(InputFactory<RestrictionsData> inputFactory) {
        this.inputFactory = inputFactory;
    }
}
