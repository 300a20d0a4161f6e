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

    fun resetTint(drawable: Drawable?) {
        drawable?.setTintList(null)
    }

    fun rippleColor(colors: Theme): ColorStateList =
        ColorStateList.valueOf(ColorSchemeResolver.applyAlpha(colors.colorOf(ThemeColor.Base9), RIPPLE_ALPHA))
}
