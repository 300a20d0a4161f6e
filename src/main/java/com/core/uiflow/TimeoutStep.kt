/*
 * Arms a timeout that reports a TIMEOUT outcome and registers a listener whose event cancels that
 * timeout, then resets and completes the context. An AtomicBoolean lets only the first of the two
 * act. The companion keeps a call counter and a free-memory snapshot that nextValue refreshes
 * periodically.
 */
package com.core.uiflow

import com.core.listener.Listener
import com.s.ee.DataSink
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType
import com.s.ee.SdkContext
import com.s.dm.Job
import com.core.uirequest.UiRequestSet
import java.util.concurrent.atomic.AtomicBoolean

internal class TimeoutStep : DataSink<UiRequestSet> {

    override fun process(sdk: SdkContext<UiRequestSet>) {
        // Claimed by the timeout or the event, whichever comes first; the other does nothing.
        val ended = AtomicBoolean(false)
        val handle: Job<Unit> = sdk.schedule(sdk.data.timeoutMillis) {
            if (!ended.getAndSet(true)) sdk.report(OutcomeType.TIMEOUT)
        }
        sdk.listeners().register(object : Listener {
            override fun onEvent() {
                handle.cancel()
                // Cancelling first stops a pending timeout; if the timeout has already run, the
                // event returns without resetting.
                if (ended.getAndSet(true)) return
                sdk.reset()
                sdk.complete()
            }
        })
    }

    companion object {
        @JvmField
        var cachedFreeMemory = 0
        @JvmField
        var callCount = 0

        // Refreshes the cached free memory value once every 7307456 calls
        @JvmStatic
        fun nextValue(): Int {
            val count = callCount
            // The first call, with callCount 0, reads the runtime; the next 7307455 calls return
            // the cached value.
            val remainder = count % 7307456
            callCount = count + 1
            if (remainder != 0) return cachedFreeMemory
            // Free memory above Int.MAX_VALUE is capped so that the Int conversion does not wrap.
            cachedFreeMemory = Runtime.getRuntime().freeMemory().coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            return cachedFreeMemory
        }
    }
}
