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
            var blockError: Exception? = null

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
                        blockError = e
                        // Marks the error as coming from the block, so the outer catch reports
                        // it unwrapped.
                        throw HandledException()
                    }
                }

                onSuccess?.invoke(result)

            } catch (e: Exception) {
                // Cancellation ends silently; block errors reach onError as thrown, beside
                // onSuccess, and other failures reach it wrapped in RequestException.
                if (e is HandledException) {
                    blockError?.let { onError?.invoke(it) }
                } else if (e !is CancellationException) {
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
    }
}
