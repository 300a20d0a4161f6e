package com.sdk.gpoinputstep;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.sdk.gpoinput.GpoInput;

/**
 * Ends the application when the selected application gave no FCI; otherwise the chain goes on.
 */
public final class InputValidationStep implements DataSink<GpoInput> {
    @Override
    public void process(SdkContext<GpoInput> context) {
        if (context.getData().fci == null) {
            context.terminate();
        } else {
            context.proceed();
        }
    }
}
