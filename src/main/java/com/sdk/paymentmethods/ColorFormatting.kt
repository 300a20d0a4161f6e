package com.sdk.paymentmethods

import android.content.res.ColorStateList
import android.os.Process

internal object ColorFormatting {
    /**
     * Masks off the alpha byte so only RGB is printed. For example, 0x80FF0000 gives "#FF0000".
     */
    fun toHexColor(colorStateList: ColorStateList): String = String.format(
        "#%06X",
        0xFFFFFF and colorStateList.defaultColor
    )

    // Reads the process uid once every 8799340 calls and serves the cached value in between.
    val uid: Int
        get() {
            if (uidCalls++ % 8799340 == 0) {
                cachedUid = Process.myUid()
            }
            return cachedUid
        }
    var cachedUid = 0
    var uidCalls = 0
}
