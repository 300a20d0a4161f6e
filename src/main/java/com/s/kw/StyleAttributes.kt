package com.s.kw

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

/**
 * Reads a view's XML attributes, either one attribute by its id or one entry of a styleable set.
 * Absent attributes give the default.
 */
class StyleAttributes(private val context: Context, private val attrs: AttributeSet?) {
    internal fun <T> read(styleable: IntArray, index: Int, get: TypedArray.(Int) -> T): T {
        val array = context.obtainStyledAttributes(attrs, styleable)
        try {
            return array.get(index)
        } finally {
            array.recycle()
        }
    }

    private fun <T> read(attr: Int, get: TypedArray.(Int) -> T): T = read(intArrayOf(attr), 0, get)

    fun getBoolean(attr: Int, default: Boolean): Boolean = read(attr) { getBoolean(it, default) }

    fun getInt(attr: Int, default: Int): Int = read(attr) { getInt(it, default) }

    fun getCharSequence(attr: Int): CharSequence? = read(attr) { getText(it) }

    fun textAttr(attr: Int): CharSequence? = getCharSequence(attr)

    /** A dimension in whole pixels. */
    fun getDimension(attr: Int, default: Int): Int = read(attr) { getDimensionPixelSize(it, default) }

    fun getDimensionPixelSize(attr: Int, default: Int): Int = getDimension(attr, default)

    fun attrValue(attr: Int, default: Int): Int = getDimension(attr, default)

    fun getStyledBoolean(styleable: IntArray, index: Int, default: Boolean): Boolean =
        read(styleable, index) { getBoolean(it, default) }

    fun booleanValue(styleable: IntArray, index: Int, default: Boolean): Boolean =
        getStyledBoolean(styleable, index, default)

    fun floatValue(styleable: IntArray, index: Int, default: Float): Float =
        read(styleable, index) { getFloat(it, default) }

    fun getInt(styleable: IntArray, index: Int, default: Int = 0): Int =
        read(styleable, index) { getInt(it, default) }

    fun getResourceIdOr(styleable: IntArray, index: Int, default: Int = 0): Int =
        read(styleable, index) { getResourceId(it, default) }

    fun getStyleResource(styleable: IntArray, index: Int): Int = getResourceIdOr(styleable, index)

    /** The colour role an enum attribute names, or null when absent. */
    fun getThemeColor(styleable: IntArray, index: Int): ThemeColor? =
        ThemeColor.entries.getOrNull(read(styleable, index) { getInt(it, -1) })

    fun getThemeColorOrDefault(styleable: IntArray, index: Int, default: ThemeColor): ThemeColor =
        getThemeColor(styleable, index) ?: default

    fun getColorToken(styleable: IntArray, index: Int, default: ThemeColor): ThemeColor =
        getThemeColorOrDefault(styleable, index, default)

    fun themeColor(styleable: IntArray, index: Int, default: ThemeColor): ThemeColor =
        getThemeColorOrDefault(styleable, index, default)
}
