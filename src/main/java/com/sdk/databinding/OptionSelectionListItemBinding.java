/*
 * Creates or wraps one option row and exposes its button found by id. inflate builds the row with
 * parent only supplying layout parameters and optionally adds it to parent. It then hands the new
 * root to bind, which looks up item_button and casts the root to FrameLayout.
 */
package com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ui.components.SecondaryButton;
import com.stripe.cots.R;

/**
 * Binds one row of the option selection list: a FrameLayout root holding one SecondaryButton.
 */
public final class OptionSelectionListItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SecondaryButton itemButton;

    private OptionSelectionListItemBinding(@NonNull FrameLayout rootView, @NonNull SecondaryButton itemButton) {
        this.rootView = rootView;
        this.itemButton = itemButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static OptionSelectionListItemBinding inflate(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the row's own root rather than parent, so
        // bind searches the row; parent here only lets the row's layout parameters be generated.
        View root = inflater.inflate(R.layout.stripe_terminal_option_selection_list_item_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true parent is dereferenced, so it must be non-null in that
            // case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionSelectionListItemBinding bind(@NonNull View rootView) {
        int id = R.id.item_button;
        SecondaryButton itemButton = ViewBindings.findChildViewById(rootView, id);
        // A row without item_button fails with a NullPointerException whose message names that id.
        if (itemButton == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the row root is not a FrameLayout.
        return new OptionSelectionListItemBinding((FrameLayout) rootView, itemButton);
    }
}
