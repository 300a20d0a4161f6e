/*
 * An icon-only themed button built on an inflated MaterialButton. At construction it reads the
 * icon, icon size, content description, corner radius, theme colors, opacity and
 * disabled-background flag from style attributes, then applies the current theme. Accessibility
 * focus moves from the outer view to the inner button, so screen readers meet a single control.
 * applyTheme tints the icon by state and chooses one of two background strategies from the flag.
 */
package com.s.kw

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.annotation.DrawableRes
import com.s.kz.ImageButtonBinding as IconButtonBinding
import com.stripe.cots.R
import com.ui.components.ViewState

/**
 * An icon button with theme support.
 */
class IconButton  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ButtonBase(
        context,
        attrs
    ) {
    private val binding = IconButtonBinding.inflate(LayoutInflater.from(context), this)
    private val button = binding.button

    /**
     * Both colors can be changed at runtime through these delegated properties. Base7 and Base3
     * are passed in as the fallbacks when the style gives none.
     */
    private val foregroundDelegate = styledColorProperty(R.styleable.StripeImageButton, R.styleable.StripeImageButton_stripe_foregroundThemeColor, ThemeColor.Base7)
    var foregroundThemeColor by foregroundDelegate
    private val backgroundDelegate = styledColorProperty(R.styleable.StripeImageButton, R.styleable.StripeImageButton_stripe_backgroundThemeColor, ThemeColor.Base3)
    var backgroundThemeColor by backgroundDelegate
    private val sameBackgroundWhenDisabled = StyleAttrs.booleanAttr(
        styleHost, R.styleable.StripeImageButton, R.styleable.StripeImageButton_stripe_sameBackgroundWhenDisabled)
    /**
     * This opacity defaults to 1f (opaque). It applies to both states when the background is kept
     * on disable, and only to the enabled state otherwise.
     */
    private val backgroundOpacity = styleHost.floatValue(R.styleable.StripeImageButton, R.styleable.StripeImageButton_stripe_backgroundThemeColorOpacity, 1f)

    init {
        setUpButton()
        // The wrapper is hidden from accessibility while the inner MaterialButton is exposed, so
        // it is not announced twice.
        @Suppress("LeakingThis")
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        @Suppress("LeakingThis")
        materialButton().importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES

        setIcon(
            StyleAttrs.resourceAttr(
                styleHost,
                R.styleable.StripeImageButton,
                R.styleable.StripeImageButton_android_icon
            )
        )

        // If stripe_iconSize is unset, 0 is passed to MaterialButton, which then uses the icon
        // drawable's intrinsic size.
        setIconSize(
            styleHost.attrValue(
                R.attr.stripe_iconSize,
                0
            )
        )
        styleHost.textAttr(android.R.attr.contentDescription)
            ?.let {
                materialButton().contentDescription = it
            }

        // -1 means no corner radius was set
        styleHost.attrValue(
            R.attr.stripe_cornerRadius,
            -1
        ).takeIf { it != -1 }?.let {
            materialButton().cornerRadius = it
        }

        // This runs last, after the delegates and attributes have been read, so the first theme
        // pass uses the styled colors.
        applyCurrentTheme()
    }

    override fun buttonView(): Button = materialButton()

    fun materialButton() = button

    fun setIcon(@DrawableRes icon: Int) {
        materialButton().setIconResource(icon)
    }

    fun setIconSize(iconSize: Int) {
        materialButton().iconSize = iconSize
    }

    override fun applyTheme(theme: Theme) {
        super.applyTheme(theme)
        // The enabled icon uses foregroundThemeColor and the disabled icon uses
        // ThemeColor.Disabled.
        theme.colorStateList(
            mapOf(
                ViewState.Enabled to foregroundThemeColor,
                ViewState.Disabled to ThemeColor.Disabled
            )
        )?.let {
            materialButton().iconTint = it
        }
        // When the flag is set, the disabled button looks like the enabled one: the same color and
        // opacity, with the default background and ripple removed first.
        if (sameBackgroundWhenDisabled) {
            // Clear the background and ripple colors
            materialButton().setBackgroundColor(Color.TRANSPARENT)
            materialButton().setRippleColor(null)

            // Apply custom background color
            theme.colorStateListWithOpacity(
                colors = mapOf(
                    ViewState.Enabled to backgroundThemeColor,
                    ViewState.Disabled to backgroundThemeColor
                ),
                opacities = mapOf(
                    ViewState.Enabled to backgroundOpacity,
                    ViewState.Disabled to backgroundOpacity
                )
            )?.let {
                materialButton().backgroundTintList = it
                // The same tint list is also applied to this outer view, not only the inner
                // button.
                setBackgroundTintList(it)
            }
        } else {
            // Otherwise the disabled state switches to Base9 at 0.3 opacity. For example, with
            // backgroundOpacity 1f, enabled is fully opaque and disabled is 30% Base9.
            theme.colorStateListWithOpacity(
                colors = mapOf(
                    ViewState.Enabled to backgroundThemeColor,
                    ViewState.Disabled to ThemeColor.Base9
                ),
                opacities = mapOf(
                    ViewState.Enabled to backgroundOpacity,
                    ViewState.Disabled to 0.3f
                )
            )?.let {
                materialButton().backgroundTintList = it
            }
        }
    }
}
