/*
 * Header row of the payment-method list: bind resolves the header item's FormattedString with the
 * row's Context and shows it as the header text.
 */
package com.sdk.paymentmethods;

import android.view.View;

import com.sdk.databinding.SectionHeaderBinding;

final class SectionHeaderViewHolder extends PaymentMethodViewHolder {
    private final SectionHeaderBinding binding;

    public SectionHeaderViewHolder(SectionHeaderBinding binding) {
        super(binding.getRootView());
        this.binding = binding;
    }

    public final void bind(PaymentMethodSectionHeaderItem headerItem) {
        this.binding.headerContent.setText(headerItem.getText().resolve(this.binding.getRootView().getContext()));
    }
}
