/*
 * A themed frame container with an optional rounded outline. At construction it reads a background
 * theme color (default Base1) and, if a corner radius is set, clips to a rounded outline.
 * applyTheme colors or tints the background, then passes both the foreground and background
 * drawables to DrawableTheming.
 */
package com.s.kw

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.s.kw.ThemedView as ThemeableLayout
import com.stripe.cots.R

/**
 * A FrameLayout with theme support and an optional corner radius.
 */
class ThemedFrameLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ThemeableLayout(context, attrs) {
  private val backgroundThemeColor = styleHost.themeColor(
    R.styleable.StripeFrameLayout,
    R.styleable.StripeFrameLayout_stripe_backgroundThemeColor,
    ThemeColor.Base1
  )

  init {
    // -1 means no corner radius was set
    styleHost.attrValue(R.attr.stripe_cornerRadius, -1).takeIf { it != -1 }?.let { radius ->
      clipToOutline = true
      outlineProvider = RoundedOutlineProvider(radius)
    }
  }

  override fun applyTheme(theme: Theme) {
    // Nothing is changed when the theme cannot resolve the color.
    theme.colorFor(backgroundThemeColor)?.let {
      if (background != null && background !is ColorDrawable) {
        // If a non-color background drawable is set, tint that drawable
        // instead of setting the background color.
        background.setTint(it)
      } else {
        setBackgroundColor(it)
      }
    }

    // This runs on every theme pass, after the background color or tint has been set above.
    DrawableTheming.applyTheme(foreground, theme)
    DrawableTheming.applyTheme(background, theme)
  }

  class RoundedOutlineProvider internal constructor(private val radius: Int) :
    ViewOutlineProvider() {
    /**
     * The rectangle is rebuilt from the view's current width and height, so it follows resizes
     * while the radius stays fixed.
     */
    override fun getOutline(view: View, outline: Outline) {
      outline.setRoundRect(
        /* left = */ 0,
        /* top = */ 0,
        /* right = */ view.width,
        /* bottom = */ view.height,
        /* radius = */ radius.toFloat()
      )
    }

    companion object {
      @JvmField
      var cachedMemory = 0
      @JvmField
      var callCount = 0

      @JvmStatic
      fun readMemory(): Int {
        val interval = 7_644_969
        val call = callCount++
        if ((call % interval) == 0) {
          cachedMemory = Runtime.getRuntime().totalMemory().coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        }
        return cachedMemory
      }
    }
  }
}
