/*
 * A themed primary action button that wraps a MaterialButton. Its background and text theme colors
 * and a disable-with-opacity flag are read from style attributes. Construction sets up the button,
 * applies the theme, then applies an optional text appearance. As an AnimatorHost it keeps one
 * ValueAnimator slot, which is cleared when the view detaches.
 */
package com.s.kw

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import com.s.kz.PrimaryButtonBinding
import com.stripe.cots.R
import com.ui.components.ViewState

/**
 * A primary button with theme support.
 */
class PrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ButtonBase(context, attrs), AnimatorHost {
    private val binding =
        PrimaryButtonBinding.inflate(LayoutInflater.from(context), this)
    private val button = binding.button

    private val backgroundThemeColor: ThemeColor =
        styleHost.themeColor(
            R.styleable.StripePrimaryButton,
            R.styleable.StripePrimaryButton_stripe_backgroundThemeColor,
            ThemeColor.Primary
        )
    private val textThemeColor: ThemeColor =
        styleHost.themeColor(
            R.styleable.StripePrimaryButton,
            R.styleable.StripePrimaryButton_stripe_textThemeColor,
            ThemeColor.LightestBase
        )
    private val disableWithOpacity =
        styleHost.booleanValue(
            R.styleable.StripePrimaryButton,
            R.styleable.StripePrimaryButton_stripe_disableWithOpacity,
            false
        )

    /**
     * This holds the animator stored through AnimatorHost, or null when none is set.
     */
    private var currentAnimator: ValueAnimator? = null

    override fun getCurrentAnimator(): ValueAnimator? = currentAnimator

    override fun setCurrentAnimator(animator: ValueAnimator?) {
        currentAnimator = animator
    }

    init {
        setUpButton()
        // The text appearance is applied after the theme. If it defines a text color, that color
        // replaces the themed one until applyTheme runs again.
        applyCurrentTheme()

        StyleAttrs.intAttr(
            styleHost,
            R.styleable.StripePrimaryButton,
            R.styleable.StripePrimaryButton_stripe_textAppearance
        ).takeIf { it != 0 }?.let { style ->
            materialButton().let {
                TextViewCompat.setTextAppearance(it, style)
            }
        }
    }

    override fun buttonView(): Button {
        return materialButton()
    }

    fun materialButton(): MaterialButton {
        return button
    }

    override fun applyTheme(theme: Theme) {
        super.applyTheme(theme)
        // In opacity mode the disabled state keeps the enabled colors and is only dimmed.
        // Otherwise it switches to Base8 text on a Base4 background.
        val textColorFallback =
            if (disableWithOpacity) textThemeColor else ThemeColor.Base8
        val backgroundColorFallback =
            if (disableWithOpacity) backgroundThemeColor else ThemeColor.Base4
        val alphaFallbackOpacities: Map<ViewState, Float> =
            if (disableWithOpacity) mapOf(ViewState.Disabled to 0.6f) else emptyMap()

        theme.colorStateListWithOpacity(
            colors = mapOf(
                ViewState.Enabled to textThemeColor,
                ViewState.Disabled to textColorFallback
            ),
            opacities = mapOf(ViewState.Disabled to if (disableWithOpacity) 0.6f else 0.3f)
        )?.let {
            materialButton().setTextColor(it)
            materialButton().iconTint = it
        }
        theme.colorStateListWithOpacity(
            colors = mapOf(
                ViewState.Enabled to backgroundThemeColor,
                ViewState.Disabled to backgroundColorFallback
            ),
            opacities = alphaFallbackOpacities
        )?.let {
            materialButton().backgroundTintList = it
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The animator slot is released through AnimatorHost once the view leaves the window.
        clearAnimator()
    }

    private companion object
}
