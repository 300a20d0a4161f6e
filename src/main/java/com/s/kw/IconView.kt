package com.s.kw

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.s.kz.ImageViewBinding

/** An image of the kit's layouts: it shows the drawable that its android:src names. */
class IconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val imageView = ImageViewBinding.inflate(LayoutInflater.from(context), this).imageView

    init {
        StyleAttributes(context, attrs).getResourceIdOr(intArrayOf(android.R.attr.src), 0)
            .takeIf { it != 0 }
            ?.let(imageView::setImageResource)
    }
}
