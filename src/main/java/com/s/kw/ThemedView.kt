/*
 * Base frame for themed views. It reads styled attributes through styleHost and calls the
 * subclass's applyTheme with the scheme from ColorSchemeResolver on attach, on applyCurrentTheme,
 * and whenever a property built by observable changes value.
 */
package com.s.kw

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.s.kw.Theme as ColorScheme
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

abstract class ThemedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), Themeable {
    /**
     * Created on first access from the constructor's context and attrs.
     */
    val styleHost: StyleAttributes by lazy {
        StyleAttributes(context, attrs)
    }

    private fun colorScheme(): ColorScheme? {
        return ColorSchemeResolver.resolveColor(this)
    }

    fun <T> observable(initialValue: T): ReadWriteProperty<Any?, T> {
        // Writing an equal value does nothing, so reassigning the same color skips a theme pass.
        return Delegates.observable(initialValue) { _, old, new ->
            if (old != new) {
                // When no scheme resolves, the change shows only at a later attach or
                // applyCurrentTheme.
                colorScheme()?.let { applyTheme(it) }
            }
        }
    }

    fun colorDelegate(
        attrRes: IntArray,
        typedValueIndex: Int,
        default: ThemeColor,
    ): ReadWriteProperty<Any?, ThemeColor> {
        // The styled value, or the default when unset, is the initial value and does not itself
        // trigger applyTheme.
        return observable(
            styleHost.getColorToken(
                attrRes,
                typedValueIndex,
                default,
            )
        )
    }

    fun colorProperty(initialValue: ThemeColor): ReadWriteProperty<Any?, ThemeColor> = observable(initialValue)

    fun styledColorProperty(
        attrRes: IntArray,
        typedValueIndex: Int,
        default: ThemeColor,
    ): ReadWriteProperty<Any?, ThemeColor> = colorDelegate(attrRes, typedValueIndex, default)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        colorScheme()?.let { applyTheme(it) }
    }

    fun applyCurrentTheme() {
        colorScheme()?.let { applyTheme(it) }
    }
}
