/*
 * View states as Android state-attribute arrays. A negated attribute matches when that state is
 * off, and the empty array matches any state.
 */
package com.ui.components

sealed class ViewState(val states: IntArray) {
    object Enabled : ViewState(intArrayOf(android.R.attr.state_enabled))
    object Disabled : ViewState(intArrayOf(-android.R.attr.state_enabled))
    object Checked : ViewState(intArrayOf(android.R.attr.state_checked))
    object DefaultState : ViewState(intArrayOf())
    object Pressed : ViewState(intArrayOf(android.R.attr.state_pressed))
    object Unchecked : ViewState(intArrayOf(-android.R.attr.state_checked))
}
