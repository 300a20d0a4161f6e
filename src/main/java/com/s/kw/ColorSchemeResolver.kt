package com.s.kw

import android.view.View
import com.ui.components.ThemeLayout

object ColorSchemeResolver {
    /** The theme last applied to the nearest ThemeLayout at or above [view], or null. */
    fun resolveColor(view: View): Theme? {
        var current: Any? = view
        while (current is View) {
            (current as? ThemeLayout)?.cachedStripeTheme?.let { return it }
            current = current.parent
        }
        return null
    }

    /** [color] with its alpha channel replaced by [alpha] (0 to 255). */
    fun applyAlpha(color: Int, alpha: Int): Int = (color and 0xFFFFFF) or (alpha.coerceIn(0, 255) shl 24)
}
