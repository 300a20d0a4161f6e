package com.sdk.paymentmethods;

import android.view.View;

import com.sdk.databinding.SectionHeaderBinding;

final class SectionHeaderViewHolder extends BaseViewHolder {
    private final SectionHeaderBinding binding;

    public SectionHeaderViewHolder(SectionHeaderBinding binding) {
        super((View) binding.getRootView(), null);
        this.binding = binding;
    }

    /**
     * Sets the title from the header's label, resolved against the row's own Context.
     */
    public final void bind(PaymentMethodHeaderItem headerItem) {
        this.binding.title.setText(headerItem.getDisplay().getLabel(this.binding.getRootView().getContext()));
    }
}
