/*
 * Builds or wraps a section header: a ConstraintLayout root with one HeaderView found by id.
 * inflate creates the layout detached, optionally adds it to parent, and passes the new root to
 * bind. bind throws a NullPointerException naming header_content if it is absent and otherwise
 * casts the root.
 */
package com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kw.HeaderView;
import com.stripe.cots.R;

public final class SectionHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HeaderView headerContent;

    private SectionHeaderBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull HeaderView headerContent) {
        this.rootView = rootView;
        this.headerContent = headerContent;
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
    public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false makes inflate return the header's own root for bind; parent only supplies
        // layout parameters.
        View root = inflater.inflate(R.layout.stripe_terminal_non_card_payment_method_section_header, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since this branch calls it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionHeaderBinding bind(@NonNull View rootView) {
        int id = R.id.header_content;
        HeaderView headerContent = ViewBindings.findChildViewById(rootView, id);
        if (headerContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root of a type other than ConstraintLayout raises ClassCastException.
        return new SectionHeaderBinding((ConstraintLayout) rootView, headerContent);
    }
}
