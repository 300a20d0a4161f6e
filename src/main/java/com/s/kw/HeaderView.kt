/*
 * Shows a themed heading in an inflated text view, configured at construction from StripeHeader
 * and platform attributes. Setting text updates the text view and, when ellipsizing at the end,
 * requests layout so onMeasure can cap maxLines to the lines that fit the available height. The
 * text color comes from the theme through textColor. setTextAppearance re-applies the last known
 * color scheme because a text appearance can replace the text color.
 */
package com.s.kw

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.s.kw.Theme as ColorScheme
import com.s.kz.HeaderBinding as HeaderViewBinding
import com.stripe.cots.R
import kotlin.properties.Delegates

internal class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ThemedView(context, attrs) {
    private val binding = HeaderViewBinding.inflate(LayoutInflater.from(context), this)
    private val textView = binding.headerView
    private var lastColors: ColorScheme? = null

    /**
     * These are read in property initializers declared above init, so they are ready when init and
     * the text observer use them.
     */
    private val useAutoSize = styleHost.getStyledBoolean(
        R.styleable.StripeHeader,
        R.styleable.StripeHeader_stripe_autoSize,
        false
    )

    private val ellipsizeEnd = styleHost.getStyledBoolean(
        R.styleable.StripeHeader,
        R.styleable.StripeHeader_stripe_ellipsizeEnd,
        false
    )

    /**
     * Int.MAX_VALUE marks maxLines as unstyled; resolveMaxLines interprets it.
     */
    private val resolvedMaxLines = styleHost.getInt(android.R.attr.maxLines, Int.MAX_VALUE)
    var text: CharSequence? by Delegates.observable(null) { _, _, new ->
        textView.text = new
        if (ellipsizeEnd) requestLayout()
    }

    var textColor: ThemeColor by colorDelegate(
        R.styleable.StripeHeader,
        R.styleable.StripeHeader_stripe_textThemeColor,
        ThemeColor.Base9
    )

    init {
        text = styleHost.getCharSequence(android.R.attr.text)
        applyTextAppearance()

        if (useAutoSize) {
            textView.setAutoSizeTextTypeWithDefaults(TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            // With no styled maxLines, resolveMaxLines gives 1 here, so auto-size shrinks the text
            // onto one line.
            textView.maxLines = resolveMaxLines()
        }

        textView.ellipsize = when {
            ellipsizeEnd -> TextUtils.TruncateAt.END
            else -> null
        }

        val breakStrategy = styleHost.getInt(android.R.attr.breakStrategy, -1)
        if (breakStrategy != -1) {
            textView.breakStrategy = breakStrategy
        }
    }

    private fun applyTextAppearance() {
        setTextAppearance(
            styleHost.getResourceIdOr(
                R.styleable.StripeHeader,
                R.styleable.StripeHeader_stripe_textAppearance,
                R.style.Stripe_UiComponents_TextAppearance_Heading_Default
            )
        )
        val gravity = styleHost.getInt(android.R.attr.gravity, -1)
        if (gravity != -1) {
            textView.gravity = gravity
        }
    }

    override fun applyTheme(colors: ColorScheme) {
        lastColors = colors
        // If the scheme has no color for textColor, the current text color is kept.
        colors.colorOf(textColor)?.let(textView::setTextColor)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ellipsizeEnd) {
            // Measure rendered lines respecting maxLines and available height
            val maxLinesLocal = resolveMaxLines()

            // Calculate available height for TextView (subtract padding)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            // Example: EXACTLY 100px with 10px top and 10px bottom padding leaves 80. UNSPECIFIED
            // gives Int.MAX_VALUE, which skips the cap below.
            val availableHeight = when (heightMode) {
                MeasureSpec.EXACTLY, MeasureSpec.AT_MOST -> {
                    MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
                }

                else -> Int.MAX_VALUE
            }

            // Calculate maximum lines that can fit in available height
            val lineHeight = textView.lineHeight
            if (lineHeight > 0 && availableHeight < Int.MAX_VALUE) {
                // Continuing the example, a lineHeight of 20 fits 4 lines, and with a styled
                // maxLines of 3 the minimum is 3. A result of 0 leaves maxLines as it was.
                val maxLinesFromHeight = availableHeight / lineHeight

                // Use the more restrictive of both limits
                if (maxLinesFromHeight > 0) textView.maxLines = minOf(maxLinesFromHeight, maxLinesLocal)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun resolveMaxLines(): Int {
        val ml = resolvedMaxLines
        return when {
            ml != Int.MAX_VALUE -> ml
            // Auto-size without a styled maxLines is limited to one line; otherwise lines are
            // unlimited.
            useAutoSize -> 1
            else -> Int.MAX_VALUE
        }
    }

    fun setTypeface(resId: Int) {
        textView.typeface = ResourcesCompat.getFont(context, resId)
    }

    fun setTextAppearance(resId: Int) {
        TextViewCompat.setTextAppearance(textView, resId)
        (lastColors ?: ColorSchemeResolver.resolveColor(this))?.let(::applyTheme)
    }

    companion object
}
