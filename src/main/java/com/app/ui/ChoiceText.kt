package com.app.ui

import androidx.annotation.StringRes
import com.s.kp.FormattedString

/** The texts of the two-option choice screen, each a string resource and its arguments. */
sealed class ChoiceText(@StringRes resId: Int, vararg args: Any) : FormattedString(resId, *args) {
    class ButtonLabel(@StringRes resId: Int, vararg args: Any) : ChoiceText(resId, *args)

    class Markup(@StringRes resId: Int, vararg args: Any) : ChoiceText(resId, *args)

    class Title(@StringRes resId: Int, vararg args: Any) : ChoiceText(resId, *args)

    class Subtitle(@StringRes resId: Int, vararg args: Any) : ChoiceText(resId, *args)
}
