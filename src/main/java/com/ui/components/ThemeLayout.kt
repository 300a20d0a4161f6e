/*
 * A FrameLayout that paints its own background from a theme and passes that theme to every
 * Themeable view beneath it. applyTheme caches the theme. Each background-related setter then
 * repaints right away, using the cached theme or, before one exists, a theme resolved from the
 * view. A set StateListDrawable always wins. Otherwise the background is a theme color (Base1 by
 * default) at alpha 50 or 255, drawn with all corners rounded, only the top corners rounded, or as
 * a flat fill. Child views are themed again on every repaint.
 */
package com.ui.components

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.s.kw.ColorSchemeResolver as ThemeUtils
import com.s.kw.StyleAttributes as AttributeReader
import com.s.kw.Theme as ColorTheme
import com.s.kw.ThemeColor
import com.s.kw.Themeable
import com.stripe.cots.R

class ThemeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), Themeable {

    /**
     * The last theme passed to applyTheme. Only code in the same module can replace it.
     */
    var cachedStripeTheme: ColorTheme? = null
        internal set

    /**
     * Repaints on every assignment, even when the value does not change.
     */
    var applyTranslucencyToBackground = false
        set(value) {
            field = value
            this.currentTheme()?.let(::applyThemeBackground)
        }

    /**
     * Repaints only when the value actually changes.
     */
    var roundTopCorners: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                this.currentTheme()?.let(::applyThemeBackground)
            }
        }

    /**
     * When both flags are true, this one wins over roundTopCorners.
     */
    var roundAllCorners: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                this.currentTheme()?.let(::applyThemeBackground)
            }
        }

    /**
     * When set, it is used as the background exactly as given, and the theme color is ignored.
     */
    var backgroundThemeColorStateListDrawable: StateListDrawable? = null
        set(value) {
            field = value
            this.currentTheme()?.let(::applyThemeBackground)
        }

    var backgroundThemeColor: ThemeColor? = null
        set(value) {
            field = value
            this.currentTheme()?.let(::applyThemeBackground)
        }

    /**
     * Runs only when the view is inflated with attributes. The setter fires here, so a background
     * may already be painted before applyTheme is ever called, if a theme can be resolved.
     */
    init {
        attrs?.let {
            this.backgroundThemeColor = AttributeReader(context, it).getThemeColor(
                R.styleable.StripeThemeLayout,
                R.styleable.StripeThemeLayout_stripe_backgroundThemeColor
            )
        }
    }

    override fun applyTheme(theme: ColorTheme) {
        this.cachedStripeTheme = theme
        this.applyThemeBackground(theme)
    }

    private fun currentTheme(): ColorTheme? {
        // Prefers the cached theme and asks the resolver only when applyTheme has not run yet.
        return cachedStripeTheme ?: ThemeUtils.resolveColor(this)
    }

    private fun applyThemeBackground(theme: ColorTheme) {
        this.backgroundThemeColorStateListDrawable?.let {
            this.background = it
        } ?: run {
            // If the theme has no value for the color, the background stays as it was, but the
            // children are still themed below.
            theme.colorOf(
                backgroundThemeColor ?: ThemeColor.Base1
            )?.let {
                // Alpha 50 when translucent, otherwise fully opaque
                val value = if (applyTranslucencyToBackground) {
                    50
                } else {
                    255
                }
                // An alpha of 50 out of 255 gives about 20% opacity. For example, a white Base1
                // becomes a faint wash over whatever lies behind it.
                val color = ThemeUtils.applyAlpha(it, value)
                when {
                    roundAllCorners -> {
                        // mutate gives this view its own copy, so tinting it does not recolor
                        // other users of the same drawable resource.
                        ContextCompat.getDrawable(context, R.drawable.rounded_corners_all_background)?.mutate()?.let {
                            it.setTint(color)
                            this.background = it
                        }
                    }
                    roundTopCorners -> {
                        ContextCompat.getDrawable(context, R.drawable.rounded_corners_background)?.mutate()?.let {
                            it.setTint(color)
                            this.background = it
                        }
                    }
                    else -> {
                        this.setBackgroundColor(color)
                    }
                }
            }
        }

        // Children are themed on every background repaint, so each background setter also passes
        // the current theme down again.
        this.applyThemeToChildren(this.children, theme)
    }

    /**
     * Recursion goes into every ViewGroup whether or not it is Themeable. A Themeable group is
     * themed first, and then its own children are visited.
     */
    private fun applyThemeToChildren(views: Sequence<View>, theme: ColorTheme) {
        views.forEach {
            (it as? Themeable)?.applyTheme(theme)
            if (it is ViewGroup) {
                applyThemeToChildren(it.children, theme)
            }
        }
    }

    companion object
}
