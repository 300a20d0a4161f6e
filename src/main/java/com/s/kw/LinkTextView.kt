/*
 * Shows body text in which Annotation spans keyed "link" become clickable, non-underlined spans.
 * Each reports its index and annotation value to a LinkClickListener. The raw text is stored so
 * that applyTheme, after updating text, hint and link colors, can run applyText again and recolor
 * the links. Styled attributes for text, hint, gravity, size, lines, ellipsizing, font and break
 * strategy are read once in init.
 */
package com.s.kw

import android.content.Context
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.TextViewCompat
import com.s.kw.Theme as ColorScheme
import com.s.kz.BodyBinding as LinkTextViewBinding
import com.stripe.cots.R

internal class LinkTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ThemedView(context, attrs) {
    private val binding = LinkTextViewBinding.inflate(LayoutInflater.from(context), this)
    private val textView = binding.bodyText

    /**
     * Until setLinkClickListener is called, link clicks are ignored.
     */
    private var linkClickListener: LinkClickListener = LinkClickListener { _, _ ->
        // Not set
    }

    /**
     * Stored unchanged so applyTheme can re-apply it with the current link color.
     */
    private var text: CharSequence? = null
    private var hint: CharSequence? = null
    /**
     * Holds the Secondary theme color, or null when no scheme has been applied or the scheme has
     * none.
     */
    private var linkColor: Int? = null
    var textColor: ThemeColor by colorDelegate(
        R.styleable.StripeBodyView,
        R.styleable.StripeBodyView_stripe_textThemeColor,
        ThemeColor.Base7
    )

    var hintColor: ThemeColor by colorDelegate(
        R.styleable.StripeBodyView,
        R.styleable.StripeBodyView_stripe_hintThemeColor,
        ThemeColor.Base6
    )

    init {
        // Runs before any color scheme is applied, so links start without linkColor until
        // applyTheme re-applies the text.
        setText(styleHost.getCharSequence(android.R.attr.text))
        setHint(styleHost.getCharSequence(android.R.attr.hint))

        // A value of -1 means the attribute was not styled, leaving the text view's default.
        styleHost.getInt(android.R.attr.gravity, -1).takeIf { it != -1 }?.let {
            textView.gravity = it
        }
        styleHost.getDimension(android.R.attr.textSize, -1).takeIf { it != -1 }?.let {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
        }
        if (styleHost.getBoolean(R.attr.stripe_autoSize, false)) {
            textView.setAutoSizeTextTypeWithDefaults(TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            // Without a styled maxLines this gives auto-size one line; a styled value is written
            // again just below.
            textView.maxLines = styleHost.getInt(android.R.attr.maxLines, 1)
        }
        styleHost.getInt(android.R.attr.maxLines, -1).takeIf { it != -1 }?.let {
            textView.maxLines = it
        }
        textView.ellipsize = if (styleHost.getBoolean(R.attr.stripe_ellipsizeEnd, false)) {
            TextUtils.TruncateAt.END
        } else {
            null
        }
        if (styleHost.getBoolean(R.attr.stripe_useMediumFont, false)) {
            textView.typeface = resources.getFont(R.font.inter_medium)
        }
        styleHost.getInt(android.R.attr.breakStrategy, -1).takeIf { it != -1 }?.let {
            textView.breakStrategy = it
        }
    }

    fun setText(text: CharSequence?) {
        this.text = text
        applyText(text)
    }

    fun setHint(hint: CharSequence?) {
        this.hint = hint
        applyHint(hint)
    }

    private fun applyText(text: CharSequence?) {
        // Only spanned text can carry link annotations; any other text clears movementMethod, so
        // no link handling remains from earlier text.
        when (text) {
            is SpannableString -> {
                textView.text = linkifySpans(text)
                textView.movementMethod = LinkMovementMethod.getInstance()
            }

            is SpannedString -> {
                // SpannedString is immutable, so it is wrapped in a SpannableString that can take
                // the new spans.
                textView.text = linkifySpans(SpannableString(text))
                textView.movementMethod = LinkMovementMethod.getInstance()
            }

            else -> {
                textView.text = text
                textView.movementMethod = null
            }
        }
        textView.requestLayout()
    }

    private fun applyHint(hint: CharSequence?) {
        textView.hint = hint
    }

    private fun linkifySpans(text: SpannableString): SpannableString {
        val spannedString = SpannedString.valueOf(text)
        // get all annotation spans
        val annotations = spannedString.getSpans(0, spannedString.length, Annotation::class.java)
            .orEmpty()
            .filter { it.key == "link" }

        // index counts only link annotations, in getSpans order, so the second link annotation
        // reports index 1. EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the link.
        annotations.forEachIndexed { index, annotation ->
            // set the link span and the color span on the span
            text.setSpan(
                LinkSpan(index = index, link = annotation.value),
                spannedString.getSpanStart(annotation),
                spannedString.getSpanEnd(annotation),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // While linkColor is null, links keep the normal text color; applyTheme sets it and
            // re-runs applyText.
            linkColor?.let {
                // Covers the same range as the link span and gives the link its color, since
                // LinkSpan sets none.
                text.setSpan(
                    ForegroundColorSpan(it),
                    spannedString.getSpanStart(annotation),
                    spannedString.getSpanEnd(annotation),
                    0
                )
            }
        }

        // Returns the same object it modified, so a SpannableString argument gains the spans
        // directly.
        return text
    }

    fun setLinkClickListener(listener: LinkClickListener) {
        // LinkSpan reads the listener at click time, so replacing it also affects links already
        // shown.
        this.linkClickListener = listener
    }

    override fun applyTheme(colors: ColorScheme) {
        // Apply the color scheme
        colors.colorOrNull(textColor)?.let { textView.setTextColor(it) }
        colors.colorOrNull(hintColor)?.let { textView.setHintTextColor(it) }
        // Set before applyText so the re-linkified text uses the new color.
        linkColor = colors.colorOrNull(ThemeColor.Secondary)
        applyText(text)
    }

    companion object

    internal fun interface LinkClickListener {
        /**
         * Called with the link's position among link annotations and the annotation's value.
         */
        fun onLinkClicked(index: Int, link: String)
    }

    /**
     * Inner so it reaches this view's current linkClickListener.
     */
    private inner class LinkSpan(private val index: Int, private val link: String) : ClickableSpan() {
        override fun onClick(view: View) {
            linkClickListener.onLinkClicked(index, link)
        }

        /**
         * Not calling super keeps ClickableSpan from applying its own link color and underline,
         * which leaves the color to the ForegroundColorSpan.
         */
        override fun updateDrawState(ds: TextPaint) {
            // do not underline text
            ds.isUnderlineText = false
        }
    }
}
