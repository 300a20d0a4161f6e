/*
 * Wraps an inflated material switch in a themed container and passes checked state, listeners and
 * enabled state through to the inner switch. applyTheme colors the track by checked state and
 * gives the thumb a single color.
 */
package com.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import com.s.kw.Theme as ColorTheme
import com.s.kw.ThemeColor
import com.s.kw.ThemedView as ComponentBase
import com.s.kz.SwitchBinding

class ThemedSwitch(
    context: Context,
    attrs: AttributeSet?
) : ComponentBase(context, attrs) {
    private val materialSwitch = SwitchBinding.inflate(
        LayoutInflater.from(context),
        this
    ).materialSwitch

    init {
        // Runs after materialSwitch is initialized, which the overridden setEnabled needs. Enabled
        // is the default when the attribute is missing.
        isEnabled = styleHost.getBoolean(android.R.attr.enabled, true)
    }

    fun setChecked(checked: Boolean) {
        materialSwitch.isChecked = checked
    }

    fun setOnCheckChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        materialSwitch.setOnCheckedChangeListener(listener)
    }

    /**
     * So a caller's click listener fires for taps on the switch itself, not for taps on the
     * padding around it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        // The listener is attached to the switch itself, not to this container
        materialSwitch.setOnClickListener(listener)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        materialSwitch.isEnabled = enabled
        // A disabled switch is also dimmed to half opacity, on top of whatever its own disabled
        // styling does.
        materialSwitch.alpha = if (enabled) 1.0f else 0.5f
    }

    override fun applyTheme(theme: ColorTheme) {
        // The track is Primary when checked and Disabled when unchecked. A null list leaves the
        // track tint unchanged.
        theme.stateColorList(
            mapOf(
                ViewState.Checked to ThemeColor.Primary,
                ViewState.Unchecked to ThemeColor.Disabled,
            )
        )?.let { colorStateList ->
            materialSwitch.trackTintList = colorStateList
        }
        // The thumb uses a single color whatever the state.
        theme.colorStateListOf(
            ThemeColor.LightestBase
        )?.let { colorStateList ->
            materialSwitch.thumbTintList = colorStateList
        }
    }

    private companion object
}
