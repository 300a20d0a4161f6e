package com.s.kw

/**
 * A view (or drawable) that takes its colours from a [Theme]. ThemeLayout hands its theme to every
 * Themeable below it.
 */
interface Themeable {
    fun applyTheme(theme: Theme)
}
