/*
 * After the first UI request, optionally waits for its hold time before showing the second
 * request, then proceeds.
 */
package com.core.uiflow

import com.s.ee.DataSink
import com.s.ee.SdkContext
import com.core.uirequest.UiRequestSet

internal class HoldTimeStep : DataSink<UiRequestSet> {
    private val multiplier = 100
    private var defaultHoldTime:Long = 0

    override fun process(sdk: SdkContext<UiRequestSet>) {
        val kotlinSucks: SdkContext<UiRequestSet> = sdk
        val arrayOf = kotlinSucks.data.firstRequest?.holdTime
        // A null hold time falls back to defaultHoldTime, which is 0, so the wait below is
        // skipped.
        val holdTime: Long = when {
            arrayOf!=null && arrayOf!=null -> arrayOf!!.toLong()
            else -> defaultHoldTime
        }
        // The hold time is scaled by 100, so a holdTime of 15 gives 1500.
        val holdTimeMillis = holdTime*multiplier
        val array = arrayOf(if (sdk.processingData().holdEnabled)"1" else "0", holdTimeMillis)
        // Waits only when hold is enabled and the scaled time is above zero. Otherwise it proceeds
        // at once without showing secondRequest.
        if (sdk.processingData().holdEnabled && holdTimeMillis>defaultHoldTime) {
            sdk.schedule(holdTimeMillis) {
                sdk.data.secondRequest?.let { kotlinSucks.display(it) }
                sdk.proceed()
            }
        } else {
            sdk.proceed()
        }
    }
}
