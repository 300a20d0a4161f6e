package com.sdk.decisionchecks;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.sdk.decision.DecisionData;

/**
 * The default check: a reader that cannot go online declines when a TVR bit matches the default
 * code; otherwise the transaction is approved offline and the flow goes on.
 */
public final class FinalCheck implements DataSink<DecisionData> {
    @Override
    public void process(SdkContext<DecisionData> context) {
        DecisionData data = context.getData();
        if (!data.onlineCapable && data.matches(data.fallback)) {
            context.decline();
        } else {
            context.proceed();
        }
    }
}
