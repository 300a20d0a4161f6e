/*
 * Binds one payment-method row from a PaymentMethodItem. bindAccount fills the tinted icon
 * container, the icon, the name and an optional description, each resolved with the row's own
 * Context. It also wires the select button so that pressing it clicks the whole row.
 */
package com.sdk.paymentmethods;

import android.content.res.ColorStateList;
import android.view.View;

import com.sdk.databinding.PaymentMethodItemBinding;
import com.s.kp.FormattedString;

final class PaymentMethodItemViewHolder extends PaymentMethodViewHolder {
    private final PaymentMethodItemBinding binding;

    public PaymentMethodItemViewHolder(PaymentMethodItemBinding binding) {
        super(binding.getRootView());
        this.binding = binding;
    }

    public final void bindAccount(PaymentMethodItem item) {
        ColorStateList colorList = item.getTintList(this.binding.getRootView().getContext());
        // With a null tint list, the container keeps whatever tint and content description it
        // already had.
        if (colorList != null) {
            this.binding.containerImage.setBackgroundTintList(colorList);
            this.binding.containerImage.setContentDescription(ColorFormatting.INSTANCE.toHexColor(colorList));
        }
        this.binding.paymentMethodImage.setImageIcon(item.getIcon(this.binding.getRootView().getContext()));
        this.binding.headerPaymentMethodName.setText(item.getDisplay().getLabel(this.binding.getRootView().getContext()));
        FormattedString description = item.getDescription();
        // The description is made visible when present and hidden when the item has none.
        if (description != null) {
            this.binding.paymentMethodDescription.setVisibility(0);
            this.binding.paymentMethodDescription.setText(description.resolve(this.binding.getRootView().getContext()));
        } else {
            this.binding.paymentMethodDescription.setVisibility(View.GONE);
        }
        // A new lambda is installed on every bind and replaces any earlier listener, so a recycled
        // holder forwards to its own root.
        this.binding.buttonSelect.setOnClickListener(v -> onClick(this, v));
    }

    // forwards button clicks to the whole row
    private static final void onClick(PaymentMethodItemViewHolder paymentMethodItemViewHolder, View view) {
        paymentMethodItemViewHolder.binding.getRootView().performClick();
    }
}
