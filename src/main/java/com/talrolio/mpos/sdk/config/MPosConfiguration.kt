/*
 * Holds the reader configuration, prints itself through toDebugString, and keeps a counter-driven
 * cache of the process start elapsed time that all callers share.
 */
package com.talrolio.mpos.sdk.config

import android.os.Process
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.core.util.toDebugString

data class MPosConfiguration(
    val readerConfiguration: ReaderConfiguration
) {
    override fun toString(): String = toDebugString(this)

    companion object {
        @JvmField
        var counter = 0
        @JvmField
        var cachedValue = 0

        // Refreshes the cached start time only once every 7710067 calls
        @JvmStatic
        fun nextElapsedValue(): Int {
            // The first call, with counter 0, reads the time, and calls 1 to 7710066 reuse that
            // value.
            return if (counter++ % 7710067 == 0) {
                cachedValue = Process.getStartElapsedRealtime().toInt()
                cachedValue
            } else {
                cachedValue
            }
        }
    }
}
