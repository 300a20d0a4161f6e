package com.ui.components

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.s.kw.Theme
import com.s.kw.ThemeColor as ColorToken
import com.s.kw.ThemedView
import com.s.kz.ListBinding as ItemListViewBinding
import com.s.kz.ListItemBinding
import com.stripe.cots.R
import java.util.UUID
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ItemListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ThemedView(context, attrs) {

    private val recyclerView: RecyclerView
    private val adapter: ItemAdapter
    private val dividerDecoration: DividerItemDecoration
    private val binding: ItemListViewBinding
    private val showDividers = styleHost.getBoolean(R.attr.stripe_showItemDividers, true)

    init {
        adapter = ItemAdapter(
            condensed = styleHost.getBoolean(R.attr.stripe_condensed, false),
            textAppearance = styleHost.getResourceIdOr(
                R.styleable.StripeList,
                R.styleable.StripeList_stripe_textAppearance,
                0
            )
        )
        binding = ItemListViewBinding.inflate(LayoutInflater.from(context), this)

        recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(styleHost.getBoolean(R.attr.hasFixedSize, false))
        val layoutManager = configureLayoutManager(styleHost.getInt(R.attr.columnCount, 1))

        dividerDecoration = DividerItemDecoration(context, layoutManager.orientation).also {
            if (showDividers && layoutManager !is GridLayoutManager) {
                recyclerView.addItemDecoration(it)
            }
        }

        recyclerView.adapter = adapter

        isNestedScrollingEnabled = styleHost
            .getBoolean(android.R.attr.nestedScrollingEnabled, true)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        super.setNestedScrollingEnabled(enabled)
        // The super constructor calls this before the recycler view is assigned.
        recyclerView?.isNestedScrollingEnabled = isNestedScrollingEnabled
    }

    fun configureLayoutManager(columnCount: Int): LinearLayoutManager {
        val layoutManager: LinearLayoutManager = when {
            columnCount > 1 -> GridLayoutManager(context, columnCount)
            else -> LinearLayoutManager(context)
        }
        recyclerView.layoutManager = layoutManager
        return layoutManager
    }

    fun setItemClickListener(listener: ItemClickListener?) {
        adapter.setClickListener(
            listener ?: ItemClickListener { _, _ ->
                // No-op listener used when none is given.
            }
        )
    }

    override fun applyTheme(theme: Theme) {
        adapter.theme = theme
        if (showDividers) {
            theme.resolveColor(ColorToken.Base3)?.let { colorId ->
                dividerDecoration.setDrawable(ColorDrawable(colorId))
            }
        }
    }

    /**
     * Sets the items shown in this list.
     *
     * @param list The new list of items to set on the [ItemListView].
     */
    fun setItems(list: List<Item>) {
        adapter.items = list
    }

    fun setItemAnimator(itemAnimator: RecyclerView.ItemAnimator) {
        recyclerView.itemAnimator = itemAnimator
    }

    /**
     * Represents a single row item.
     *
     * @param id The unique identifier for the item. If not provided, a UUID will be generated.
     * @param backgroundColorOverride The background color of the item, if any.
     * @param textInfo The text content of the item.
     * @param labelEndContent The content to display after the label, which can be an
     * icon, a progress indicator, or none.
     * @param endInfo The content to display at the end of the item, which can be text, icons, or a
     * switch.
     * @param onClick Invoked when the item is clicked, instead of the item click listener.
     */
    data class Item(
        val id: String = UUID.randomUUID().toString(),
        val backgroundColorOverride: ColorToken? = null,
        val textInfo: TextInfo,
        val labelEndContent: LabelEnd = LabelEnd.None,
        val endInfo: EndInfo = EndInfo.None,
        val onClick: (() -> Unit)? = null,
    ) {
        /**
         * Represents a single row item.
         *
         * @param id The unique identifier for the item. If not provided, a UUID will be generated.
         * @param title The primary text of the item.
         * @param subtitle The secondary text of the item.
         * @param subtitleLocation The [Placement] of the subtitle. Defaults to above the [title].
         * @param backgroundColorOverride The background color of the item, if any.
         * @param labelEndContent The content to display after the label, which can be an
         *   icon, a progress indicator, or none.
         * @param endInfo The content to display at the end of the item, which can be text, icons, or a
         *   switch.
         * @param onClick Invoked when the item is clicked, instead of the item click listener.
         */
        constructor(
            id: String = UUID.randomUUID().toString(),
            title: String = "",
            subtitle: String = "",
            subtitleLocation: Placement = Placement.ABOVE,
            backgroundColorOverride: ColorToken? = null,
            labelEndContent: LabelEnd = LabelEnd.None,
            endInfo: EndInfo = EndInfo.None,
            onClick: (() -> Unit)? = null,
        ) : this(
            id,
            backgroundColorOverride,
            TextInfo(
                text = title,
                subtitle = subtitle,
                subtitleLocation = subtitleLocation,
            ),
            labelEndContent,
            endInfo,
            onClick
        )
    }

    /**
     * Specifies the content for the end of the list item.
     */
    sealed class EndInfo {
        /**
         * The end of the list item will display no content.
         */
        data object None : EndInfo()

        /**
         * The end of the list item will display a single text label.
         *
         * @param endText The text to display.
         * @param textColor The color of the text.
         */
        data class Text(
            val endText: String,
            val textColor: ColorToken = ColorToken.Base8,
        ) : EndInfo()

        /**
         * The end of the list item will display up to three icons.
         *
         * @param primaryIconInfo The information for the first icon.
         * @param secondaryIconInfo The information for the second icon.
         * @param tertiaryIconInfo The information for the third icon.
         */
        data class Icons(
            val primaryIconInfo: IconInfo? = null,
            val secondaryIconInfo: IconInfo? = null,
            val tertiaryIconInfo: IconInfo? = null,
        ) : EndInfo()

        /**
         * The end of the list item will display a switch (toggle).
         *
         * @param isChecked The checked state of the switch.
         */
        data class Switch(
            val isChecked: Boolean = false,
        ) : EndInfo()
    }

    /**
     * Holds the text content for a list item.
     *
     * @param text The primary text.
     * @param textColor The color of the primary text.
     * @param subtitle The secondary text.
     * @param subtitleColor The color of the subtitle text.
     * @param subtitleLocation The placement of the subtitle.
     * @param textAppearance The text appearance style, if any.
     */
    data class TextInfo(
        val text: String,
        val textColor: ColorToken = ColorToken.Base8,
        val subtitle: String = "",
        val subtitleColor: ColorToken = ColorToken.Base7,
        val subtitleLocation: Placement = Placement.ABOVE,
        val textAppearance: Int? = null,
    )

    /**
     * Represents an icon with its visual properties.
     *
     * @param resourceID The drawable resource for the icon.
     * @param iconForegroundColor The color of the icon itself.
     * @param iconBackgroundColor The color of the background behind the icon.
     */
    data class IconInfo(
        val resourceID: Int,
        val iconForegroundColor: ColorToken,
        val iconBackgroundColor: ColorToken,
    )

    /**
     * Where the subtitle is placed relative to the title.
     */
    enum class Placement {
        /** Places the subtitle above the title. */
        ABOVE,

        /** Places the subtitle below the title. */
        BELOW
    }

    /**
     * Specifies the content shown after the label of the list item.
     */
    sealed class LabelEnd {

        /**
         * No content is shown after the label.
         */
        data object None : LabelEnd()

        /**
         * A single icon is shown after the label.
         *
         * @param iconInfo The information for the icon.
         */
        data class Icon(val iconInfo: IconInfo) : LabelEnd()

        /**
         * A progress indicator (spinner) is shown after the label.
         */
        data object ProgressIndicator : LabelEnd()
    }

    fun interface ItemClickListener {

        /**
         * Called when an item is clicked.
         *
         * @param item The clicked [Item].
         * @param position The position index in the list that was clicked.
         */
        fun onItemClick(item: Item, position: Int)

        /**
         * Dispatches a click event to [onItemClick].
         *
         * @param item The clicked [Item].
         * @param position The position index in the list that was clicked.
         */
        fun notifyClick(item: Item, position: Int) {
            onItemClick(item, position)
        }
    }

    class ItemAdapter(
        private val condensed: Boolean,
        private val textAppearance: Int,
    ) : RecyclerView.Adapter<ItemAdapter.ItemHolder>() {

        private val differ: AsyncListDiffer<Item> = AsyncListDiffer(this, ItemDiffCallback())

        init {
            setHasStableIds(true)
        }

        var items: List<Item> by ItemsObserver(emptyList(), this)
        var theme: Theme? by ChangeCounter(null, this)

        private var clickListener: ItemClickListener = ItemClickListener { _, _ ->
            // No-op listener used until one is set.
        }

        override fun getItemId(position: Int): Long {
            return differ.currentList[position].id.hashCode().toLong()
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            with(holder.binding) {
                if (textAppearance != 0) {
                    applyTextStyle(holder.binding)
                }

                ListItemBinder.bind(differ.currentList[position], holder.binding, theme)

                if (endSwitch.visibility == View.VISIBLE) {
                    holder.itemView.setOnClickListener(null)
                    holder.itemView.isClickable = false
                    labelEndViewContainer.setOnClickListener(null)
                    labelEndViewContainer.isClickable = false
                    endSwitch.setOnCheckChangeListener { _, checked ->
                        handleCheckChanged(holder.bindingAdapterPosition, checked)
                    }
                } else {
                    holder.itemView.isClickable = true
                    holder.itemView.setOnClickListener { handleClick(holder.bindingAdapterPosition) }
                    labelEndViewContainer.isClickable = true
                    labelEndViewContainer.setOnClickListener { handleEndClick(holder.bindingAdapterPosition) }
                    endSwitch.setOnCheckChangeListener(null)
                }
            }
        }

        fun setClickListener(listener: ItemClickListener) {
            clickListener = listener
        }

        fun handleClick(position: Int) {
            if (position != RecyclerView.NO_POSITION && position < items.size) {
                items[position].let { item ->
                    // An item's own click handler takes the place of the listener.
                    item.onClick?.let { onClick ->
                        onClick()
                        return
                    }
                    clickListener.onItemClick(item, position)
                }
            }
        }

        fun handleEndClick(position: Int) {
            if (position != RecyclerView.NO_POSITION && position < items.size) {
                items[position].let { item ->
                    clickListener.notifyClick(item, position)
                }
            }
        }

        fun handleCheckChanged(position: Int, isChecked: Boolean) {
            if (position != RecyclerView.NO_POSITION && position < items.size) {
                // Check changes are not handled.
            }
        }

        private fun applyTextStyle(binding: ListItemBinding) {
            listOf(binding.label, binding.endLabel).forEach {
                TextViewCompat.setTextAppearance(it, textAppearance)
            }

            if (condensed) {
                listOf(binding.label, binding.endLabel).forEach {
                    val textSize = binding.root.context.resources.getDimensionPixelSize(R.dimen.list_item_text_size_condensed)
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemHolder(condensed, parent)

        override fun getItemCount(): Int = differ.currentList.size

        inner class ItemHolder(
            val binding: ListItemBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            constructor(condensed: Boolean, parent: ViewGroup) : this(
                ListItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                    .apply {
                        if (condensed) {
                            root.apply {
                                val layoutParams = layoutParams
                                layoutParams.height = parent.context.resources.getDimensionPixelOffset(
                                    R.dimen.list_item_height_condensed
                                )
                                this.layoutParams = layoutParams
                            }

                            listOf(label, endLabel).forEach {
                                val textSize = parent.context.resources.getDimensionPixelSize(R.dimen.list_item_text_size_condensed)
                                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                            }

                            listOf(
                                labelIcon,
                                primaryIcon,
                                secondaryIcon,
                                tertiaryIcon,
                            ).forEach {
                                it.layoutParams.apply {
                                    width = parent.context.resources.getDimensionPixelOffset(R.dimen.list_item_icon_size_condensed)
                                    height = parent.context.resources.getDimensionPixelOffset(R.dimen.list_item_icon_size_condensed)
                                    it.layoutParams = this
                                }
                            }
                        }
                    }
            )
        }

        /**
         * Item comparison callback for DiffUtil in the RecyclerView adapter.
         */
        private class ItemDiffCallback : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean =
                oldItem == newItem
        }

        /**
         * A delegate observer that submits a new list to the [ItemAdapter]'s differ.
         */
        class ItemsObserver(
            value: List<Item>,
            private val adapter: ItemAdapter
        ) : ObservableProperty<List<Item>>(value) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: List<Item>,
                newValue: List<Item>
            ) {
                adapter.differ.submitList(newValue)
            }
        }

        /**
         * A delegate observer that refreshes the [ItemAdapter] when the theme changes.
         */
        class ChangeCounter(
            value: Theme?,
            private val adapter: ItemAdapter
        ) : ObservableProperty<Theme?>(value) {
            override fun afterChange(property: KProperty<*>, oldValue: Theme?, newValue: Theme?) {
                if (oldValue != newValue) {
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
