package com.sdk.util

import com.core.util.toDebugString

/** com.core.util.toDebugString under the name the FCI data classes call it by. */
object StringFormatter {
    @JvmStatic
    fun format(value: Any): String = toDebugString(value)
}
