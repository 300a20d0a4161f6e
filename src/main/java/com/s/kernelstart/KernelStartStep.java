/*
 * Starts the kernel chain: process reads the candidate list from the kernel data and proceeds
 * without changing anything. cachedStartUptime is a separate helper that caches the process start
 * uptime in counter.
 */
package com.s.kernelstart;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.p.Chain;
import com.s.kernel.KernelState;

public final class KernelStartStep implements DataSink {
    public static int callCount;
    public static int counter;

    @Override
    public final void handle(Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }
    
    @Override
    public final void process(SdkContext sdks) {
        Object objects[] = new Object[1];
        KernelState kernelState = (KernelState) sdks.getData();
        objects[0] = kernelState.kernelData().candidates;
        sdks.proceed();
    }
    
    // Refreshes the cached process start uptime once every 8831483 calls
    public static int cachedStartUptime() {
        // Uses the count from before the increment: calls 0 and 8831483 re-read the uptime, and
        // all others return counter.
        int value = callCount++ % 8831483;
        if (value != 0) {
            return counter;
        }
        return counter = (int) android.os.Process.getStartUptimeMillis();
    }
    
}
