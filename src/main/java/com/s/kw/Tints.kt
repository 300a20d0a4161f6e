package com.s.kw

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

/** Tints shared by the kit's buttons. */
object Tints {
    /** The ripple is the darkest base colour at 20% opacity. */
    private const val RIPPLE_ALPHA = 51

    /** Tints a highlight drawable (a button's foreground) with the primary colour. */
    fun applyTint(drawable: Drawable?, colors: Theme) {
        colors.colorFor(ThemeColor.Primary)?.let { drawable?.setTint(it) }
    }

    /**
     * Clears a colour filter left on a button's background. Its tint list stays: a MaterialButton's
     * background is filled with that tint alone, so the fill its style gives it is kept.
     */
    fun resetTint(drawable: Drawable?) {
        drawable?.colorFilter = null
    }

    /** Null when the palette lacks Base9; the button then draws no ripple. */
    fun rippleColor(colors: Theme): ColorStateList? =
        colors.colorOf(ThemeColor.Base9)?.let { ColorStateList.valueOf(ColorSchemeResolver.applyAlpha(it, RIPPLE_ALPHA)) }
}
