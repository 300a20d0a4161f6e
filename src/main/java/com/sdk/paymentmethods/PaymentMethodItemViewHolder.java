package com.sdk.paymentmethods;

import android.content.res.ColorStateList;
import android.view.View;

import com.sdk.databinding.PaymentMethodItemBinding;
import com.s.kp.FormattedString;

final class PaymentMethodItemViewHolder extends BaseViewHolder {
    private final PaymentMethodItemBinding binding;

    public PaymentMethodItemViewHolder(PaymentMethodItemBinding binding) {
        super((View) binding.getRootView(), null);
        this.binding = binding;
    }

    public final void bindAccount(PaymentMethodItem item) {
        ColorStateList colorList = item.getTintList(this.binding.getRootView().getContext());
        // A null tint leaves the background's existing tint and content description untouched.
        if (colorList != null) {
            this.binding.background.setBackgroundTintList(colorList);
            this.binding.background.setContentDescription(TintDescriber.describe(colorList));
        }
        this.binding.paymentMethodImage.setImageIcon(item.getIcon(this.binding.getRootView().getContext()));
        this.binding.label.setText(item.getDisplay().getLabel(this.binding.getRootView().getContext()));
        FormattedString description = item.getDescription();
        // The description is only ever made visible here, never hidden, so a null description
        // keeps the view's current visibility.
        if (description != null) {
            this.binding.description.setVisibility(0);
            this.binding.description.setText(description.resolve(this.binding.getRootView().getContext()));
        }
        // Clicks are routed through onClick so that the row's own click handling responds.
        this.binding.button.setOnClickListener(v -> onClick(this, v));
    }

    // forwards button clicks to the whole row
    private static final void onClick(PaymentMethodItemViewHolder paymentMethodItemViewHolder, View view) {
        paymentMethodItemViewHolder.binding.getRootView().performClick();
    }
}
