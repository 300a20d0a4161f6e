package com.s.kw

import android.graphics.drawable.Drawable

object DrawableTheming {
    /** Hands the theme to a drawable that takes one; other drawables keep their colours. */
    fun applyTheme(drawable: Drawable?, theme: Theme) {
        (drawable as? Themeable)?.applyTheme(theme)
    }
}
