/*
 * Binds a circular progress layout, rooted at a LinearLayout, to its CircularProgressIndicator.
 * inflate builds a separate root and adds it to parent only when attachToParent is true. bind then
 * requires a descendant with id internal_progress_indicator and throws if it is missing.
 */
package com.s.kz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.stripe.cots.R;

public final class ProgressIndicatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    private ProgressIndicatorBinding(@NonNull LinearLayout rootView,
            @NonNull CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent has to be non-null if attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static ProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only shapes the layout parameters, and the caller's flag
        // decides whether the view is added.
        View root = inflater.inflate(R.layout.stripe_terminal_circular_progress_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressIndicatorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // When the indicator is absent, the break keeps this id for the error message.
            id = R.id.internal_progress_indicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            // Assumes the layout's root is a LinearLayout, and throws ClassCastException
            // otherwise.
            return new ProgressIndicatorBinding((LinearLayout) rootView, progressIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
