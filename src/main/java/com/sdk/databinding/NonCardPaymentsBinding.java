/*
 * Binds a ThemedFrameLayout root holding a header and an icon, found by their ids. bind looks up
 * the header first, then the icon, and throws a NullPointerException naming the first one missing.
 * Once both exist it casts the root and builds the instance. The root is stored twice, as the
 * private rootView and as the public container field.
 */
package com.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kw.ThemedFrameLayout;
import com.s.kw.HeaderView;
import com.s.kw.IconView;
import com.stripe.cots.R;

/**
 * Binds the non-card payments layout. There is no inflate here, so callers bind an existing view
 * whose root is a ThemedFrameLayout.
 */
public final class NonCardPaymentsBinding implements ViewBinding {
    @NonNull
    private final ThemedFrameLayout rootView;

    @NonNull
    public final HeaderView headerView;

    @NonNull
    public final IconView iconView;

    /**
     * Same object as rootView, giving public field access to the root that rootView only offers
     * through getRootView.
     */
    @NonNull
    public final ThemedFrameLayout container;

    private NonCardPaymentsBinding(@NonNull ThemedFrameLayout rootView, @NonNull HeaderView headerView,
                    @NonNull IconView iconView, @NonNull ThemedFrameLayout container) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.iconView = iconView;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public ThemedFrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static NonCardPaymentsBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.header_non_card_payments;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.icon_non_card_payments;
            IconView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // No lookup for the container: it is the root itself, cast. A root of another type
            // fails here with ClassCastException.
            ThemedFrameLayout container = (ThemedFrameLayout) rootView;

            return new NonCardPaymentsBinding((ThemedFrameLayout) rootView, headerView, iconView, container);
        }
        // Only reached after a break; e.g. a found header with no icon_non_card_payments child
        // reports the icon id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
