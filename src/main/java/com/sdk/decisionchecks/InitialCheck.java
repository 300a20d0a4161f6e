package com.sdk.decisionchecks;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.sdk.decision.DecisionData;

/**
 * The denial check: a TVR bit that the denial code also has declines.
 */
public final class InitialCheck implements DataSink<DecisionData> {
    @Override
    public void process(SdkContext<DecisionData> context) {
        DecisionData data = context.getData();
        if (data.matches(data.denial)) {
            context.decline();
        } else {
            context.proceed();
        }
    }
}
