package com.sdk.util

import com.core.util.toDebugString

/** com.core.util.toDebugString under the name these data classes call it by. */
object ToStringFormatter {
    @JvmStatic
    fun format(value: Any): String = toDebugString(value)
}
