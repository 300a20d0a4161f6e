/*
 * Binds the header layout's TextView. inflate places the layout's views directly inside parent and
 * binds on parent. bind requires a descendant with id header_view and throws if there is none.
 */
package com.s.kz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class HeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView headerView;

    private HeaderBinding(@NonNull View rootView, @NonNull TextView headerView) {
        this.rootView = rootView;
        this.headerView = headerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected here, with the message parent, before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The inflated views are attached to parent at once, and parent rather than a new view is
        // handed to bind as the root.
        inflater.inflate(R.layout.stripe_terminal_header, parent);
        return bind(parent);
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labeled block keeps id, so the error reports the missing view's
        // resource name rather than a bare number.
        missingId: {
            id = R.id.header_view;
            TextView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            return new HeaderBinding(rootView, headerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
