package com.s.cm

import com.core.util.toDebugString

/**
 * @param range Allowed data range
 * @param additionalCheck Additional check of param
 */
internal class ConfigParameter @JvmOverloads constructor(
    val label: String,
    val range: IntRange,
    val description: String,
    private val additionalCheck: (Int) -> Boolean = { true }
) {
    fun isValid(value: Int) = (value in range) && additionalCheck(value)

    override fun toString() = toDebugString(this)
}
