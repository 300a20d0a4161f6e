/*
 * A path command paired with the (x, y) point it applies to.
 */
package com.ui.components

data class SvgDataPoint(val svgCommand: SvgCommand, val point: Pair<Float, Float>)
