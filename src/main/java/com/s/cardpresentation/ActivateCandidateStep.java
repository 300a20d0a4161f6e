package com.s.cardpresentation;

import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.presentcard.PresentCardState;

public final class ActivateCandidateStep implements DataSink {
    public static int callCount;
    public static int cachedTid;
    private static Thread cachedThread;

    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdks) {
        PresentCardState kernelState = (PresentCardState) sdks.state();
        // The candidate is activated only on a first attempt, not on a restart. A null candidate
        // is skipped.
        if (!kernelState.restarted) {
            com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList selectedCandidate = kernelState.candidates;
            if (selectedCandidate != null) {
                selectedCandidate.clear();
            }
        }

        sdks.proceed();
    }

    // Refreshes the cached thread id once every 5410268 calls, or when the calling thread changes
    public static synchronized int cachedThreadId() {
        int i = callCount;
        // The modulo uses the count from before the increment. Calls 0 and 5410268 re-read myTid,
        // and the rest return cachedTid unless another thread calls.
        int mod = i % 5410268;
        callCount = i + 1;
        if (mod != 0 && cachedThread == Thread.currentThread()) {
            return cachedTid;
        }
        cachedThread = Thread.currentThread();
        return cachedTid = android.os.Process.myTid();
    }
}
