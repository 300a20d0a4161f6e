package com.sdk.decisionchecks;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.sdk.decision.DecisionData;

/**
 * The online check: a reader that can go online does so when a TVR bit matches the online code.
 */
public final class IntermediateCheck implements DataSink<DecisionData> {
    @Override
    public void process(SdkContext<DecisionData> context) {
        DecisionData data = context.getData();
        if (data.onlineCapable && data.matches(data.online)) {
            context.goOnline();
        } else {
            context.proceed();
        }
    }
}
