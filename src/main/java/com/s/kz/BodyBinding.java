/*
 * Binds the body layout's single TextView. inflate adds the layout's views straight into parent
 * and then calls bind on parent. bind finds the view with id body among rootView's descendants.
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

public final class BodyBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView bodyText;

    private BodyBinding(@NonNull View rootView, @NonNull TextView bodyText) {
        this.rootView = rootView;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BodyBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This explicit check throws a NullPointerException naming parent before any inflation is
        // tried.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, inflate attaches the new views to parent, so
        // parent itself becomes the binding root.
        inflater.inflate(R.layout.stripe_terminal_body, parent);
        return bind(parent);
    }

    @NonNull
    public static BodyBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set, so the thrown message can
        // name the missing view by its resource name.
        missingId: {
            id = R.id.body;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            return new BodyBinding(rootView, bodyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
