package com.sdk.task

import com.s.dp.CoroutineRequestFactory

class TrackingJobSource(
    private val factory: RequestFactory
) : JobSource {

    private val connections = mutableListOf<Request<*>>()

    /**
     * Locked so concurrent callers cannot corrupt the tracked list.
     */
    override fun <R> newRequest(timeoutMillis: Long): Request<R> {
        return synchronized(this) {
            factory.newRequest<R>(timeoutMillis).also {
                connections.add(it)
            }
        }
    }

    override fun release() {
        // Factory-wide cancel runs first, then each tracked request is cancelled and the list
        // emptied, so release can be called again.
        factory.cancelAll()
        synchronized(this) {
            connections.forEach {
                it.cancel()
            }
            connections.clear()
        }
    }

    companion object {
        fun create(
            factory: RequestFactory = CoroutineRequestFactory()
        ): JobSource {
            return TrackingJobSource(factory)
        }
    }

}
