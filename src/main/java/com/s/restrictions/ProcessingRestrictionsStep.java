package com.s.restrictions;

import com.lorlatec.flow.ProcessingRestrictions;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;

/** The D-PAS kernel's name for com.lorlatec.flow.ProcessingRestrictions (the processing restrictions checks). */
public final class ProcessingRestrictionsStep implements DataSink<Object> {
    private final ProcessingRestrictions restrictions = new ProcessingRestrictions();

    @Override
    public void process(SdkContext<Object> context) {
        restrictions.process(context);
    }
}
