package com.sdk.task;

/** The async job source, handing out its jobs as requests (getJob = newRequest). */
public interface JobSource extends com.s.dm.JobSource {
    <R> Request<R> newRequest(long timeoutMillis);

    @Override
    default <R> com.s.dm.Job<R> getJob(long timeout) {
        return newRequest(timeout);
    }
}
