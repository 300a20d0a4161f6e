package com.s.kw

/**
 * The colour roles of the kit. A [Theme] gives each role its colour; the stripe_*ThemeColor
 * attributes name a role by its position here.
 */
enum class ThemeColor {
    Base1,
    Base3,
    Base4,
    Base6,
    Base7,
    Base8,
    Base9,
    Primary,
    Secondary,
    LightestBase,
    Disabled,
}
