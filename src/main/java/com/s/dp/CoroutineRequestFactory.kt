package com.s.dp

import com.s.dm.Job as Request
import com.s.dm.JobSource as RequestFactory

/**
 * Every request shares one DispatcherHolder, so cancelAll stops the jobs of all requests made
 * here.
 */
internal class CoroutineRequestFactory(
    private val source: DispatcherHolder = DispatcherHolder()
) : RequestFactory {

    override fun <R> getJob(timeoutMillis: Long): Request<R> {
        return TimedRequest<R>(
            timeoutMillis = timeoutMillis,
            source = source
        )
    }

    override fun release() {
        source.cancelJobs()
    }

}
