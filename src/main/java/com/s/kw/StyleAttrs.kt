package com.s.kw

/** Styleable reads with the kit's defaults: false, 0 and 0 px when the attribute is absent. */
object StyleAttrs {
    fun booleanAttr(styleHost: StyleAttributes, styleable: IntArray, index: Int): Boolean =
        styleHost.booleanValue(styleable, index, false)

    fun resourceAttr(styleHost: StyleAttributes, styleable: IntArray, index: Int): Int =
        styleHost.getResourceIdOr(styleable, index, 0)

    /** The raw value: an integer, or the id that a reference names. */
    fun intAttr(styleHost: StyleAttributes, styleable: IntArray, index: Int): Int =
        styleHost.read(styleable, index) { peekValue(it)?.data ?: 0 }

    fun dimension(styleHost: StyleAttributes, styleable: IntArray, index: Int): Int =
        styleHost.read(styleable, index) { getDimensionPixelSize(it, 0) }
}
