/*
 * Path commands tagged with their one-letter SVG labels.
 */
package com.ui.components

sealed class SvgCommand(val label: String) {
    object MoveTo : SvgCommand("M")
    object LineTo : SvgCommand("L")
}
