/*
 * Wraps an inflated MaterialButton in a ButtonBase and reads its text appearance and background
 * theme color from styled attributes. Property initializers run before init, so binding and
 * backgroundThemeColor already exist when setUpButton is called. applyTheme runs the base theming
 * first, then sets the text to Base8, dimmed to 0.3 alpha when disabled. One background color is
 * used for both states and tints both the fill and the border.
 */
package com.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import com.stripe.cots.R
import com.s.kw.ButtonBase
import com.s.kw.Theme as ColorTheme
import com.s.kw.ThemeColor
import com.s.kz.SecondaryButtonBinding

class SecondaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ButtonBase(context, attrs) {
    /**
     * Inflates into this view as parent, so the button becomes a child of this wrapper.
     */
    private val binding = SecondaryButtonBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    val button: MaterialButton = binding.button

    /**
     * Falls back to Base3 when the attribute is not set.
     */
    private val backgroundThemeColor: ThemeColor = styleHost.getThemeColorOrDefault(R.styleable.StripeSecondaryButton, R.styleable.StripeSecondaryButton_stripe_backgroundThemeColor, ThemeColor.Base3)

    init {
        setUpButton()
        val textAppearanceResId = styleHost.getStyleResource(R.styleable.StripeSecondaryButton, R.styleable.StripeSecondaryButton_stripe_textAppearance)
        // Zero means no style resource was given, and the button keeps its default text
        // appearance.
        if (textAppearanceResId != 0) {
            TextViewCompat.setTextAppearance(button, textAppearanceResId)
        }
    }

    override fun buttonView(): Button {
        return button
    }

    override fun applyTheme(theme: ColorTheme) {
        super.applyTheme(theme)
        // Both states use Base8. Only Disabled has an alpha entry, so the enabled text keeps
        // whatever alpha the theme gives it. A null list leaves the text color as it is.
        theme.stateColorListWithAlpha(
            mapOf(
                ViewState.Enabled to ThemeColor.Base8,
                ViewState.Disabled to ThemeColor.Base8,
            ),
            mapOf(
                ViewState.Disabled to 0.3F,
            )
        )?.let {
            button.setTextColor(it)
        }
        // Enabled and disabled map to the same color. The same list sets the stroke, so the border
        // always matches the fill.
        theme.stateColorList(
            mapOf(
                ViewState.Enabled to backgroundThemeColor,
                ViewState.Disabled to backgroundThemeColor,
            )
        )?.let { colorStateList ->
            button.backgroundTintList = colorStateList
            button.strokeColor = colorStateList
        }
    }
}
