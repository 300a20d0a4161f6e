/*
 * Delivery for one service: messages go straight onto the executor's queue and stay there until
 * prestart creates the worker thread, which then takes them in order.
 */
package com.s.gt;

import com.s.hs.InstanceCache;

/**
 * Queues a service's messages on its own single-thread executor.
 **/

public final class SessionHandle {
	private final InstanceCache cache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
	private Service service;
	private SerialExecutor serial;

	public SessionHandle(Service handler) {
		service = handler;
		serial = new SerialExecutor();
	}

	public final void prestart() {
		InstanceCache cacheBefore = serial.cache;
		// Creates the single worker, which runs the tasks queued so far and any added later.
		serial.executor.prestartAllCoreThreads();
		InstanceCache cacheAfter = serial.cache;
	}

	public final void enqueue(com.s.message.Message request) {

		Runnable task = () -> {
			service.dispatch(request);
		};

		InstanceCache cacheBefore = serial.cache;
		// Adding to the queue instead of calling execute never starts a thread, so before prestart
		// the task only waits.
		serial.queue.add(task);
		InstanceCache cacheAfter = serial.cache;
	}
}
