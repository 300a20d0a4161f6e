/*
 * A wrapper around a circular progress indicator that is inflated and attached to this layout. The
 * indicator size, track thickness and track corner radius come from style attributes. applyTheme
 * colors the track and the indicator from two settable theme colors, which default to Base3 and
 * Primary.
 */
package com.s.kw

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.s.kw.ThemedView as ThemeableLayout
import com.s.kz.ProgressIndicatorBinding
import com.stripe.cots.R

class ThemedProgressIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ThemeableLayout(context, attrs) {
    private val binding = ProgressIndicatorBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private val indicator = binding.progressIndicator

    /**
     * Changing these properties swaps the theme colors that applyTheme resolves.
     */
    private val indicatorColorDelegate = colorProperty(ThemeColor.Primary)
    var indicatorColor by indicatorColorDelegate

    private val trackColorDelegate = colorProperty(ThemeColor.Base3)
    var trackColor by trackColorDelegate

    init {
        // Only positive sizes override the indicator's own defaults
        StyleAttrs.dimension(styleHost, R.styleable.StripeCircularProgressIndicator, R.styleable.StripeCircularProgressIndicator_stripe_progressIndicatorSize).let {
            if (it > 0) indicator.indicatorSize = it
        }
        // A value of 0 or less, for example when the attribute is unset, keeps the indicator's own
        // default.
        StyleAttrs.dimension(styleHost, R.styleable.StripeCircularProgressIndicator, R.styleable.StripeCircularProgressIndicator_stripe_progressTrackThickness).let {
            if (it > 0) indicator.trackThickness = it
        }
        StyleAttrs.dimension(styleHost, R.styleable.StripeCircularProgressIndicator, R.styleable.StripeCircularProgressIndicator_stripe_progressTrackCornerRadius).let {
            if (it > 0) indicator.trackCornerRadius = it
        }
    }

    /**
     * Each color is set only when the theme resolves it. A null leaves the indicator's current
     * color in place.
     */
    override fun applyTheme(theme: Theme) {
        theme.colorFor(trackColor)?.let {
            indicator.trackColor = it
        }
        theme.colorFor(indicatorColor)?.let {
            indicator.setIndicatorColor(it)
        }
    }
}
