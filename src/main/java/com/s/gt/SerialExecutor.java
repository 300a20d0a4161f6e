/*
 * Bundles a one-thread pool with its unbounded queue so callers can add tasks to the queue
 * directly; the tasks then run one at a time in insertion order.
 */
package com.s.gt;

import com.s.hs.InstanceCache;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SerialExecutor {
	final InstanceCache cache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
	LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<Runnable>();
	/**
	 * With core and maximum size both 1 there is a single worker thread. It starts only when
	 * asked, because tasks added straight to the queue do not start one.
	 */
	ThreadPoolExecutor executor = new ThreadPoolExecutor(
	        1, // core size
            1, // max size
            0, // timeout
            TimeUnit.MILLISECONDS, // timeout units
            queue);
}
