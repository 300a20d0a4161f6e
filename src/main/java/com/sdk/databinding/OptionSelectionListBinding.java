/*
 * Binds a RecyclerView found by id under a root that may be any View, and can also inflate the
 * layout into a parent. Unlike the other bindings it keeps the root untyped. inflate binds the
 * parent it inflated into rather than a new root.
 */
package com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class OptionSelectionListBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView selectionList;

    private OptionSelectionListBinding(@NonNull View rootView, @NonNull RecyclerView selectionList) {
        this.rootView = rootView;
        this.selectionList = selectionList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OptionSelectionListBinding inflate(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
        // parent is required: the layout is always attached to it, and bind then searches it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // With a non-null root and no attach flag, inflate adds the inflated views to parent.
        // bind(parent) below then finds selection_list inside it, so getRoot returns parent.
        inflater.inflate(R.layout.stripe_terminal_option_selection_list_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static OptionSelectionListBinding bind(@NonNull View rootView) {
        int id = R.id.selection_list;
        RecyclerView selectionList = ViewBindings.findChildViewById(rootView, id);
        if (selectionList == null) {
            // A missing selection_list fails with a message naming that id; no instance is
            // created.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new OptionSelectionListBinding(rootView, selectionList);
    }
}
