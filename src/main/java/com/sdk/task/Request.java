package com.sdk.task;

/** A job of the async job source, under the name the request factories give it. */
public interface Request<R> extends com.s.dm.Job<R> {
}
