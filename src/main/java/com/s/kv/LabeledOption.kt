/*
 * Models an option with a FormattedString label; the Application variant adds an index and a
 * shared counter that caches free-memory readings.
 */
package com.s.kv

import com.s.kp.FormattedString

internal sealed interface LabeledOption {
    val label: FormattedString

    data class Application(override val label: FormattedString, val index: Int) : LabeledOption {
        companion object {
            private const val memoryRange = 9135478

            @JvmField
            var callCount = 0

            @JvmField
            var lastSample = 0

            // Reads free memory only on every memoryRange-th call; other calls return the cached value.
            @JvmStatic
            fun sampleMemory(): Int {
                // The test uses the count before incrementing, so the first call (callCount 0)
                // always reads fresh memory.
                val shouldSample = callCount % memoryRange == 0
                callCount++
                if (!shouldSample) return lastSample
                val free = Runtime.getRuntime().freeMemory()
                // Values above Int.MAX_VALUE are clamped before toInt, so a large reading cannot
                // wrap to a negative number.
                lastSample = free.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                return lastSample
            }
        }
    }
}
