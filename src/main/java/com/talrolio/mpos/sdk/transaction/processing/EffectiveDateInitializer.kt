/*
 * Builds an EffectiveDate from the application effective date TLV in the processing data. Null
 * content is passed when that tag is absent. The companion keeps a call counter and a cached
 * process start time that is refreshed only periodically.
 */
package com.talrolio.mpos.sdk.transaction.processing

import android.os.Process
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.sdk.date.EffectiveDate

class EffectiveDateInitializer internal constructor(private val processingData: ProcessingData) :
    () -> EffectiveDate {
    override fun invoke(): EffectiveDate = EffectiveDate(
        processingData.findTlv(
            EmvTag.APPLICATION_EFFECTIVE_DATE.tag()
        )?.content
    )

    companion object {
        @JvmField
        var cachedStartTime = 0

        @JvmField
        var callCount = 0

        // Reads the process start time once every 7269627 calls and returns the cached value otherwise
        @JvmStatic
        fun startElapsedRealtime(): Int {
            val count = callCount
            // With callCount starting at 0, call 0 reads the start time, calls 1 through 7269626
            // return the cache, and call 7269627 refreshes it.
            val remainder = count % 7269627
            callCount = count + 1
            if (remainder != 0) {
                return cachedStartTime
            }
            // The elapsed-realtime value is narrowed to Int with toInt().
            cachedStartTime = Process.getStartElapsedRealtime().toInt()
            return cachedStartTime
        }
    }
}
