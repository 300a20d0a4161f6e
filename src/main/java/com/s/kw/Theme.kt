package com.s.kw

import android.content.res.ColorStateList
import android.graphics.Color
import com.ui.components.ViewState
import kotlin.math.roundToInt

/**
 * The colours of the kit's roles. A role the palette lacks resolves to null, and so does any state
 * list that needs it.
 */
class Theme(private val colors: Map<ThemeColor, Int>) {
    fun colorFor(color: ThemeColor): Int? = colors[color]

    fun colorOf(color: ThemeColor): Int? = colorFor(color)

    fun colorOrNull(color: ThemeColor): Int? = colorFor(color)

    fun resolveColor(color: ThemeColor): Int? = colorFor(color)

    fun colorStateListOf(color: ThemeColor): ColorStateList? = colorFor(color)?.let(ColorStateList::valueOf)

    /** One entry per state, in the map's order; the first state that matches wins. */
    fun colorStateList(colors: Map<ViewState, ThemeColor>): ColorStateList? =
        colorStateListWithOpacity(colors, emptyMap())

    fun stateColorList(colors: Map<ViewState, ThemeColor>): ColorStateList? = colorStateList(colors)

    /** As [colorStateList], with each state's alpha scaled by its opacity (1 when absent). */
    fun colorStateListWithOpacity(
        colors: Map<ViewState, ThemeColor>,
        opacities: Map<ViewState, Float>,
    ): ColorStateList? {
        val values = colors.map { (state, color) ->
            val value = colorFor(color) ?: return null
            val opacity = opacities[state] ?: 1f
            ColorSchemeResolver.applyAlpha(value, (Color.alpha(value) * opacity).roundToInt())
        }
        return ColorStateList(colors.keys.map { it.states }.toTypedArray(), values.toIntArray())
    }

    fun stateColorListWithAlpha(
        colorMappingOverrides: Map<ViewState, ThemeColor>,
        alphaMap: Map<ViewState, Float>,
    ): ColorStateList? = colorStateListWithOpacity(colorMappingOverrides, alphaMap)
}
