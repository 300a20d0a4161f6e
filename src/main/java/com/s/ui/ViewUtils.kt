/*
 * Helpers for views: showing or hiding an action view together with its click listener, moving
 * accessibility focus to a view, and turning a drawable resource into an Icon.
 */
@file:JvmName("ViewUtils")

package com.s.ui

import android.content.Context
import android.graphics.drawable.Icon
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.s.kw.IconButton as ActionView

fun bindClickListener(
    actionView: ActionView,
    visible: Boolean,
    clickAction: () -> Unit
) {
    if (visible) {
        actionView.visibility = View.VISIBLE
        actionView.setOnClickListener { view ->
            runClickAction(
                clickAction,
                view
            )
        }
    } else {
        // GONE takes up no layout space, and clearing the listener means a hidden view holds no
        // reference to clickAction.
        actionView.visibility = View.GONE
        actionView.setOnClickListener(null)
    }
}

private fun runClickAction(
    clickAction: () -> Unit,
    view: View
) {
    clickAction()
}

fun requestAccessibilityFocus(
    view: View
) {
    // Returns nothing to the caller; the Boolean result of the action is dropped.
    view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
}

fun loadIcon(context: Context, resId: Int): Icon? {
    // Returns null when the resource gives no drawable; otherwise the drawable is drawn into a
    // bitmap at its intrinsic width and height.
    val icon = ContextCompat.getDrawable(context, resId) ?: return null
    return Icon.createWithBitmap(icon.toBitmap(icon.intrinsicWidth, icon.intrinsicHeight))
}
