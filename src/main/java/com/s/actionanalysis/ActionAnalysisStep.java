package com.s.actionanalysis;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.sdk.decision.DecisionStep;

/** The D-PAS kernel's name for com.sdk.decision.DecisionStep (terminal action analysis). */
public final class ActionAnalysisStep implements DataSink<Object> {
    private final DecisionStep decision = new DecisionStep();

    @Override
    public void process(SdkContext<Object> context) {
        decision.process(context);
    }
}
