package com.s.kernelstart;

import com.s.chain.Chain;
import com.s.flow.Step;
import com.s.flow.StepContext;
import com.s.kernel.KernelState;

public final class KernelStartStep implements Step {
    public static int callCount;
    public static int counter;

    @Override
    public final void handle(Chain chain, Object o) {
        Step.DefaultImpls.handle(this, chain, (StepContext) o);
    }
    
    @Override
    public final void execute(StepContext sdks) {
        Object objects[] = new Object[1];
        KernelState kernelState = (KernelState) sdks.state();
        // Reads the candidates from the kernel state without changing anything. This step always
        // proceeds.
        objects[0] = kernelState.kernelData().candidates;
        sdks.proceed();
    }
    
    // Refreshes the cached process start uptime once every 8831483 calls
    public static int cachedStartUptime() {
        // Calls 0, 8831483 and 17662966 re-read the start uptime. Every other call returns the
        // cached counter.
        int value = callCount++ % 8831483;
        if (value != 0) {
            return counter;
        }
        return counter = (int) android.os.Process.getStartUptimeMillis();
    }
    
}
