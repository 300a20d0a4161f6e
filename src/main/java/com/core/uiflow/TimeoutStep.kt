package com.core.uiflow

import com.core.listener.Listener
import com.s.ee.DataSink
import com.core.pipeline.OutcomeReporter
import com.core.pipeline.OutcomeType
import com.s.ee.SdkContext
import com.core.timer.Handle
import com.core.uirequest.UiRequestSet

internal class TimeoutStep : DataSink {

    override fun execute(sdk: SdkContext) {
        // If nothing cancels it, a TIMEOUT outcome is reported once timeoutMillis has passed.
        val handle: Handle = sdk.schedule(sdk.data<UiRequestSet>().timeoutMillis) {
            arrayOf<Any>(this)
            (sdk as OutcomeReporter).report(OutcomeType.TIMEOUT)
        }
        sdk.listeners().register(object : Listener {
            override fun onEvent() {
                // Cancels the pending timeout first so no TIMEOUT is reported after the event has
                // reset and completed the step.
                handle.cancel()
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
            // The runtime is read on call 0, call 7307456 and every 7307456th call after; other
            // calls return the cached value.
            val remainder = count % 7307456
            callCount = count + 1
            if (remainder != 0) return cachedFreeMemory
            // Free memory is a Long narrowed to Int here.
            cachedFreeMemory = Runtime.getRuntime().freeMemory().toInt()
            return cachedFreeMemory
        }
    }
}
