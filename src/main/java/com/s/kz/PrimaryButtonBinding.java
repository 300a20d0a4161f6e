/*
 * Binds the primary-button layout to its MaterialButton. inflate inflates that layout into parent
 * and binds on parent. bind needs a descendant with id button and throws if it cannot find one, so
 * button is never null.
 */
package com.s.kz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.stripe.cots.R;

public final class PrimaryButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialButton button;

    private PrimaryButtonBinding(@NonNull View rootView, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrimaryButtonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails immediately with a NullPointerException whose message is parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing parent as root attaches the new views to it, making parent the root that bind
        // receives and getRoot returns.
        inflater.inflate(R.layout.stripe_terminal_primary_button, parent);
        return bind(parent);
    }

    @NonNull
    public static PrimaryButtonBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup the block is exited with id still set, and the error names that
        // view's resource.
        missingId: {
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            return new PrimaryButtonBinding(rootView, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
