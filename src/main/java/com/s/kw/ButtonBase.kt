/*
 * Wraps a subclass-supplied Button inside a themed frame that owns clicks and enabled state.
 * Subclasses call setUpButton once their button exists to apply the styled enabled state, text and
 * corner radius, and applyTheme tints the frame and button.
 */
package com.s.kw

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import com.google.android.material.button.MaterialButton
import com.s.kw.Theme as ColorScheme
import com.stripe.cots.R

abstract class ButtonBase(
    context: Context,
    attrs: AttributeSet?,
) : ThemedView(context, attrs) {
    /**
     * Calls buttonView on every access, so the subclass controls which instance is used.
     */
    private val button: Button get() = buttonView()

    abstract fun buttonView(): Button

    protected fun setUpButton() {
        val enabled = styleHost.getBoolean(android.R.attr.enabled, true)
        val text = styleHost.getCharSequence(android.R.attr.text)

        this.isClickable = true
        // The frame receives clicks and the inner button does not, so click listeners belong on
        // this view.
        button.isClickable = false

        this.isEnabled = enabled
        button.isEnabled = enabled

        // Styled text is used only when the button has no text yet, so text that is already set
        // wins.
        if (button.text.isNullOrBlank()) {
            setText(text)
        }

        if (button is MaterialButton) {
            // A value of -1 means the attribute is absent, and the MaterialButton keeps its own
            // radius.
            val cornerRadius = styleHost
                .getDimension(R.attr.stripe_cornerRadius, -1)
                .takeIf { it != -1 }
            cornerRadius?.let {
                (button as MaterialButton).cornerRadius = it
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button.isEnabled = enabled
    }

    fun setText(text: CharSequence?) {
        button.text = text
    }

    fun setText(resId: Int) {
        button.setText(resId)
    }

    override fun applyTheme(colors: ColorScheme) {
        Tints.applyTint(
            foreground,
            colors,
        )
        Tints.resetTint(button.background)
        if (button is MaterialButton) {
            (button as MaterialButton).rippleColor = Tints.rippleColor(colors)
        }
    }
}
