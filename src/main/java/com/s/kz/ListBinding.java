/*
 * Binds the list layout to its RecyclerView. inflate attaches the layout's views to parent and
 * binds on parent. bind needs a descendant with id recycler_view and throws if it is missing, so
 * recyclerView is never null.
 */
package com.s.kz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class ListBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private ListBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent throws here, with the message parent, before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The views go straight into parent, which then serves as the binding's root and the scope
        // of the lookup.
        inflater.inflate(R.layout.stripe_terminal_list, parent);
        return bind(parent);
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        int id;
        // If the lookup fails, the break leaves id holding recycler_view so the message can name
        // it.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ListBinding(rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
