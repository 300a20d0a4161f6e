package com.s.dp

import com.sdk.task.Request
import com.sdk.task.RequestFactory

/**
 * Every request shares one DispatcherHolder, so cancelAll stops the jobs of all requests made
 * here.
 */
internal class CoroutineRequestFactory(
    private val source: DispatcherHolder = DispatcherHolder()
) : RequestFactory {

    override fun <R> newRequest(timeoutMillis: Long): Request<R> {
        return TimedRequest<R>(
            timeoutMillis = timeoutMillis,
            source = source
        )
    }

    override fun cancelAll() {
        source.cancelJobs()
    }

}
