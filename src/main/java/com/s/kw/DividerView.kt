/*
 * A horizontal divider line that takes its color from the theme. It adds one full-width child view
 * when built and recolors it in applyTheme.
 */
package com.s.kw

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.s.kw.ThemedView as ThemeableLayout

class DividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ThemeableLayout(context, attrs) {
    private val divider = View(context, attrs).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (1 * resources.displayMetrics.density).toInt()
        )
        addView(this)
    }

    override fun applyTheme(theme: Theme) {
        // The color is only set when the theme resolves Base3, so a null keeps the previous color.
        theme.colorFor(ThemeColor.Base3)?.let {
            divider.setBackgroundColor(it)
        }
    }
}
