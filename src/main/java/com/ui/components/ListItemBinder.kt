package com.ui.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.s.kw.Theme
import com.s.kw.ThemeColor
import com.s.kz.ListItemBinding

/**
 * Fills one list row from its item: only the parts the item has are shown, and colours come from
 * the theme when there is one.
 */
object ListItemBinder {
    fun bind(item: ItemListView.Item, binding: ListItemBinding, theme: Theme?) {
        val textInfo = item.textInfo
        binding.label.text = textInfo.text
        textInfo.textAppearance?.let { TextViewCompat.setTextAppearance(binding.label, it) }
        binding.label.applyColor(textInfo.textColor, theme)

        binding.subtitleAbove.visibility = View.GONE
        binding.subtitleBelow.visibility = View.GONE
        if (textInfo.subtitle.isNotEmpty()) {
            val subtitle = when (textInfo.subtitleLocation) {
                ItemListView.Placement.ABOVE -> binding.subtitleAbove
                ItemListView.Placement.BELOW -> binding.subtitleBelow
            }
            subtitle.visibility = View.VISIBLE
            subtitle.text = textInfo.subtitle
            subtitle.applyColor(textInfo.subtitleColor, theme)
        }

        val background = item.backgroundColorOverride?.let { theme?.colorFor(it) }
        if (background != null) binding.root.setBackgroundColor(background) else binding.root.background = null

        binding.labelIcon.visibility = View.GONE
        binding.progressIndicator.visibility = View.GONE
        when (val labelEnd = item.labelEndContent) {
            is ItemListView.LabelEnd.Icon -> binding.labelIcon.show(labelEnd.iconInfo, theme)
            ItemListView.LabelEnd.ProgressIndicator -> binding.progressIndicator.visibility = View.VISIBLE
            ItemListView.LabelEnd.None -> Unit
        }
        binding.labelEndViewContainer.visibility =
            if (item.labelEndContent == ItemListView.LabelEnd.None) View.GONE else View.VISIBLE

        binding.endLabel.visibility = View.GONE
        binding.itemIcons.visibility = View.GONE
        binding.endSwitch.visibility = View.GONE
        when (val endInfo = item.endInfo) {
            is ItemListView.EndInfo.Text -> {
                binding.endLabel.visibility = View.VISIBLE
                binding.endLabel.text = endInfo.endText
                binding.endLabel.applyColor(endInfo.textColor, theme)
            }
            is ItemListView.EndInfo.Icons -> {
                binding.itemIcons.visibility = View.VISIBLE
                mapOf(
                    binding.primaryIcon to endInfo.primaryIconInfo,
                    binding.secondaryIcon to endInfo.secondaryIconInfo,
                    binding.tertiaryIcon to endInfo.tertiaryIconInfo,
                ).forEach { (view, info) ->
                    if (info == null) view.visibility = View.GONE else view.show(info, theme)
                }
            }
            is ItemListView.EndInfo.Switch -> {
                binding.endSwitch.visibility = View.VISIBLE
                binding.endSwitch.setChecked(endInfo.isChecked)
            }
            ItemListView.EndInfo.None -> Unit
        }
        binding.endViewContainer.visibility =
            if (item.endInfo == ItemListView.EndInfo.None) View.GONE else View.VISIBLE
    }

    private fun TextView.applyColor(color: ThemeColor, theme: Theme?) {
        theme?.colorFor(color)?.let(::setTextColor)
    }

    private fun ImageView.show(info: ItemListView.IconInfo, theme: Theme?) {
        visibility = View.VISIBLE
        setImageResource(info.resourceID)
        theme?.colorFor(info.iconForegroundColor)?.let(::setColorFilter)
        theme?.colorFor(info.iconBackgroundColor)?.let(::setBackgroundColor)
    }
}
