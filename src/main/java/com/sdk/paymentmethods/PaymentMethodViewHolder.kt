package com.sdk.paymentmethods

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the payment-method list: a method or a section header. */
internal abstract class PaymentMethodViewHolder(view: View) : RecyclerView.ViewHolder(view)
