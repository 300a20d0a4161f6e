package com.s.dp

import com.sdk.errors.HandledException
import com.sdk.errors.RequestException
import com.sdk.task.Request
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TimedRequest<R>(
    private val timeoutMillis: Long,
    private val source: DispatcherHolder,
) : Request<R> {

    private var job: Job? = null

    override fun execute(
        block: () -> R,
        onSuccess: ((R) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        // The job is kept so cancel can stop it; it is cleared in finally once the request ends.
        this.job = source.getScope().launch {

            try {
                val context: CoroutineContext = source.getResettableScope().getIo()
                // Waits on the IO dispatcher before running the block there
                val result: R = withContext(context) {
                    // The block runs only after the full timeoutMillis; a cancel during the delay
                    // skips it.
                    delay(timeoutMillis)
                    try {
                        block()
                    } catch (e: Exception) {
                        onError?.invoke(e)
                        // Marks the error as already reported, so the outer catch does not invoke
                        // onError again.
                        throw HandledException()
                    }
                }

                onSuccess?.invoke(result)

            } catch (e: Exception) {
                // Cancellation ends silently; other failures reach onError wrapped in
                // RequestException.
                if (e !is HandledException &&
                    e !is CancellationException
                ) {
                    onError?.invoke(RequestException(e))
                }
            }

            finally {
                job = null
            }
        }
    }

    override fun cancel() {
        job?.cancel()
        // Also cancels the shared source's jobs, stopping other requests from the same factory.
        source.cancelJobs()
    }
}
