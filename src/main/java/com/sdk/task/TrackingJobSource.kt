package com.sdk.task

import com.s.dp.CoroutineRequestFactory
import com.s.dm.Job as Request
import com.s.dm.JobSource
import com.s.dm.JobSource as RequestFactory

class TrackingJobSource(
    private val factory: RequestFactory
) : JobSource {

    private val connections = mutableListOf<Request<*>>()

    /**
     * Locked so concurrent callers cannot corrupt the tracked list.
     */
    override fun <R> getJob(timeoutMillis: Long): Request<R> {
        return synchronized(this) {
            factory.getJob<R>(timeoutMillis).also {
                connections.add(it)
            }
        }
    }

    override fun release() {
        // Factory-wide cancel runs first, then each tracked request is cancelled and the list
        // emptied, so release can be called again.
        factory.release()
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
