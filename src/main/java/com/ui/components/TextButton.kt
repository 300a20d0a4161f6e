/*
 * Wraps an inflated MaterialButton whose icon, text alignment, text appearance, corner radius,
 * padding and icon padding are read from styled attributes in init. The optional background, text
 * and stroke colors, plus the stroke width, are only read up front and are applied in applyTheme.
 * An unset color is null there, and applyTheme either falls back to defaults or leaves that part
 * alone. The class also holds one ValueAnimator slot for the animator-host interface and clears it
 * on detach. setPressedState disables the button and shrinks it while it is pressed.
 */
package com.ui.components

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import com.stripe.cots.R
import com.s.kw.AnimatorHost as AnimatorHolder
import com.s.kw.ButtonBase
import com.s.kw.Theme as ColorTheme
import com.s.kw.ThemeColor
import com.s.kz.TextButtonBinding

class TextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ButtonBase(context, attrs), AnimatorHolder {
    /**
     * The animator handed in through setCurrentAnimator, or null when there is none.
     */
    private var animator: ValueAnimator? = null
    private val binding = TextButtonBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    val button: MaterialButton = binding.button

    /**
     * Each of these three is null when its attribute is not set, and that null picks the fallback
     * path in applyTheme.
     */
    private val backgroundThemeColor: ThemeColor? = styleHost.getThemeColor(R.styleable.StripeTextButton, R.styleable.StripeTextButton_stripe_backgroundThemeColor)
    private val textThemeColor: ThemeColor? = styleHost.getThemeColor(R.styleable.StripeTextButton, R.styleable.StripeTextButton_stripe_textThemeColor)
    private val strokeThemeColor: ThemeColor? = styleHost.getThemeColor(R.styleable.StripeTextButton, R.styleable.StripeTextButton_stripe_strokeThemeColor)
    /**
     * 0 when the attribute is not set, which gives a button with no visible stroke.
     */
    private val strokeWidth: Int = styleHost.getDimensionPixelSize(R.attr.stripe_textButtonStrokeWidth, 0)

    init {
        setUpButton()

        setIcon(
            styleHost.getResourceIdOr(
                R.styleable.StripeTextButton,
                R.styleable.StripeTextButton_android_icon
            )
        )

        button.textAlignment = styleHost.getInt(
            R.styleable.StripeTextButton,
            R.styleable.StripeTextButton_android_textAlignment
        )
        val textAppearanceResId = styleHost.getStyleResource(
            R.styleable.StripeTextButton,
            R.styleable.StripeTextButton_stripe_textAppearance
        )
        if (textAppearanceResId != 0) {
            TextViewCompat.setTextAppearance(button, textAppearanceResId)
        }

        // -1 means no corner radius was configured
        styleHost.getDimensionPixelSize(R.attr.stripe_cornerRadius, -1).takeIf {
            it != -1
        }?.let {
            // Set only when the attribute exists. Otherwise the button keeps its own default
            // radius.
            button.cornerRadius = it
        }
        // The same padding is used on all four sides, and it is 0 when not configured.
        val buttonPadding = styleHost.getDimensionPixelSize(android.R.attr.padding, 0)
        button.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding)

        val iconPadding = styleHost.getDimensionPixelSize(R.attr.stripe_iconPadding, 0)
        button.iconPadding = iconPadding
    }

    override fun buttonView(): Button {
        return button
    }

    override fun getCurrentAnimator(): ValueAnimator? {
        return animator
    }

    override fun setCurrentAnimator(animator: ValueAnimator?) {
        this.animator = animator
    }

    fun setIcon(icon: Int) {
        button.setIconResource(icon)
    }

    /**
     * While pressed, the button is also disabled, so it cannot be clicked again. It scales to 95%
     * over 150 ms. Releasing enables it again and animates back to 100%.
     */
    fun setPressedState(isPressed: Boolean) {
        button.isPressed = isPressed
        if (isPressed) {
            button.isEnabled = false
            button.animate().scaleX(0.95f).scaleY(0.95f).setDuration(150).start()
        } else {
            button.isEnabled = true
            button.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start()
        }
    }

    override fun applyTheme(theme: ColorTheme) {
        super.applyTheme(theme)
        val enabledAlpha = 1.0F
        val disabledAlpha = 0.6F
        // Clears the background color and the ripple, then tints both this wrapper and the inner
        // button with the override. The button is fully opaque when enabled and at 0.6 alpha when
        // disabled.
        backgroundThemeColor?.let { overriddenBackgroundColor ->
            button.setBackgroundColor(Color.TRANSPARENT)
            button.rippleColor = null
            theme.stateColorListWithAlpha(
                colorMappingOverrides = mapOf(
                    ViewState.Enabled to overriddenBackgroundColor,
                    ViewState.Disabled to overriddenBackgroundColor,
                ),
                alphaMap = mapOf(
                    ViewState.Enabled to enabledAlpha,
                    ViewState.Disabled to disabledAlpha,
                )
            )?.let {
                backgroundTintList = it
                button.backgroundTintList = it
            }
        }
        // A configured text color is used for both states, with alpha 1.0 and 0.6. Without one,
        // the text is Secondary when enabled and Base6 when disabled, and no alpha map is applied.
        val textThemeColorStateList = if (textThemeColor != null) {
            theme.stateColorListWithAlpha(
                colorMappingOverrides = mapOf(
                    ViewState.Enabled to textThemeColor,
                    ViewState.Disabled to textThemeColor,
                ),
                alphaMap = mapOf(
                    ViewState.Enabled to enabledAlpha,
                    ViewState.Disabled to disabledAlpha,
                )
            )
        } else {
            theme.stateColorList(
                mapOf(
                    ViewState.Enabled to ThemeColor.Secondary,
                    ViewState.Disabled to ThemeColor.Base6,
                )
            )
        }
        // The same list tints the icon, so the icon always matches the text color. A null list
        // leaves both unchanged.
        textThemeColorStateList?.let { colorStateList ->
            button.setTextColor(colorStateList)
            button.iconTint = colorStateList
        }
        // The stroke color changes only when one is configured.
        strokeThemeColor?.let {
            theme.colorStateListOf(it)?.let { colorStateList ->
                button.strokeColor = colorStateList
            }
        }

        // The width is applied on every theme pass, even when it is 0.
        button.strokeWidth = strokeWidth
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The animator slot is cleared after the superclass has done its detach handling.
        clearAnimator()
    }
}
