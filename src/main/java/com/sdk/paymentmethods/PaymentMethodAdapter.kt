/*
 * Shows a list of markers in a RecyclerView, with payment method rows and section header rows.
 * getItemViewType picks the view type from each item's class, and onCreateViewHolder inflates the
 * matching holder. onBindViewHolder then passes the item at that position to the holder. A tap on
 * a row goes through handleItemClick, which passes the row's payment method type to onItemClick.
 */
package com.sdk.paymentmethods

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView

import com.sdk.databinding.PaymentMethodItemBinding
import com.sdk.databinding.SectionHeaderBinding
import com.stripe.stripeterminal.external.models.PaymentMethodType

internal class PaymentMethodAdapter(
    private val items: List<Marker>,
    private val onItemClick: (id: PaymentMethodType) -> Unit
) :
    RecyclerView.Adapter<PaymentMethodViewHolder>() {

    /**
     * These numbers must match the cases in createItemViewHolder. For items [header, row] this
     * gives types 1 then 0. Any other Marker type throws.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is PaymentMethodItem -> 0
        is PaymentMethodSectionHeaderItem -> 1
        else -> error("Invalid item: ${items[position]}")
    }

    override fun getItemCount(): Int = items.size

    // create a new view
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaymentMethodViewHolder = createItemViewHolder(parent, viewType)

    fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaymentMethodViewHolder = when (viewType) {
        0 -> PaymentMethodItemViewHolder(
            PaymentMethodItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).also { holder ->
            holder.itemView.setOnClickListener {
                // The position is read when the click happens, not when the holder is created,
                // because a recycled holder is later bound to other positions.
                handleItemClick(holder.bindingAdapterPosition)
            }
        }

        1 -> SectionHeaderViewHolder(
            SectionHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        else -> error("Invalid view type: $viewType")
    }

    override fun onBindViewHolder(
        holder: PaymentMethodViewHolder,
        position: Int
    ) {
        holder.bindItem(position)
    }

    /**
     * The casts hold only because getItemViewType gave this holder the view type of the item at
     * this position. A mismatch throws ClassCastException.
     */
    fun PaymentMethodViewHolder.bindItem(position: Int) {
        when (this) {
            is SectionHeaderViewHolder -> this.bind(
                items[position] as PaymentMethodSectionHeaderItem
            )

            is PaymentMethodItemViewHolder -> bindAccount(
                items[position] as PaymentMethodItem
            )
        }
    }

    @VisibleForTesting
    internal fun handleItemClick(position: Int) {
        // NO_POSITION comes when the holder is no longer bound. Header items fail the cast below
        // and are ignored.
        if (position != RecyclerView.NO_POSITION && position < items.size) {
            val item = items[position]
            val asItem = item as? PaymentMethodItem
            asItem?.let { onItemClick.invoke(it.paymentMethodType()) }
        }
    }

    internal companion object
}
