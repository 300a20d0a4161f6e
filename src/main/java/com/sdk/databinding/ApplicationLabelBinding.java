/*
 * Wraps an existing view tree whose root is a ConstraintLayout and exposes its icon and header
 * children as typed final fields. Instances only come from bind, which looks up each child by
 * resource id under the given root. It then casts the root, and throws a NullPointerException
 * naming the first id it could not find. getRoot and getRootView return the same root.
 */
package com.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kw.HeaderView;
import com.s.kw.IconView;
import com.stripe.cots.R;

public final class ApplicationLabelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconView cardIcon;

    @NonNull
    public final HeaderView label;

    private ApplicationLabelBinding(@NonNull ConstraintLayout rootView, @NonNull IconView cardIcon,
                    @NonNull HeaderView label) {
        this.rootView = rootView;
        this.cardIcon = cardIcon;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ApplicationLabelBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // A break jumps past the return to the throw below, with id still holding the lookup that
        // failed. Lookups run in order, so if card_icon is found but label is not, the message
        // names label only.
        missingId: {
            id = R.id.card_icon;
            IconView cardIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardIcon == null) {
                break missingId;
            }

            id = R.id.label;
            HeaderView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs
            // only after both children are found.
            return new ApplicationLabelBinding((ConstraintLayout) rootView, cardIcon, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
