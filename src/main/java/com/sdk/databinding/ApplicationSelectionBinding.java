/*
 * Binds a FrameLayout root holding an amount and header, a selection list, a container and two
 * included sub-layouts, each child found by id. The included views are not kept as raw views. The
 * view found for application_label goes to ApplicationLabelBinding.bind, the one for
 * cancel_button_include goes to CancelButtonBinding.bind, and the resulting bindings are stored as
 * fields. A missing id ends bind with a NullPointerException naming it, and nothing is built on
 * partial success. The private constructor means instances only come from bind.
 */
package com.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ui.components.ItemListView;
import com.s.kw.HeaderView;
import com.stripe.cots.R;

public final class ApplicationSelectionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final HeaderView amount;

    /**
     * Nested binding for the included label layout; its cardIcon and label are reached through it
     * rather than directly on this class.
     */
    @NonNull
    public final ApplicationLabelBinding applicationLabel;

    @NonNull
    public final CancelButtonBinding cancelButtonInclude;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final HeaderView header;

    @NonNull
    public final ItemListView selections;

    private ApplicationSelectionBinding(@NonNull FrameLayout rootView, @NonNull HeaderView amount,
                   @NonNull ApplicationLabelBinding applicationLabel, @NonNull CancelButtonBinding cancelButtonInclude,
                   @NonNull ConstraintLayout container, @NonNull HeaderView header,
                   @NonNull ItemListView selections) {
        this.rootView = rootView;
        this.amount = amount;
        this.applicationLabel = applicationLabel;
        this.cancelButtonInclude = cancelButtonInclude;
        this.container = container;
        this.header = header;
        this.selections = selections;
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
    public static ApplicationSelectionBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.amount;
            HeaderView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.application_label;
            View applicationLabel = ViewBindings.findChildViewById(rootView, id);
            if (applicationLabel == null) {
                break missingId;
            }
            // Binding the nested layout here means a missing card_icon or label inside it throws
            // from ApplicationLabelBinding.bind with that inner id, before the container, header
            // or selections of this layout are looked up.
            ApplicationLabelBinding binding_applicationLabel = ApplicationLabelBinding.bind(applicationLabel);

            id = R.id.cancel_button_include;
            View cancelButtonInclude = ViewBindings.findChildViewById(rootView, id);
            if (cancelButtonInclude == null) {
                break missingId;
            }
            // CancelButtonBinding.bind casts the found view itself to IconButton, so this
            // include's root must be that type or a ClassCastException follows.
            CancelButtonBinding binding_cancelButtonInclude = CancelButtonBinding.bind(cancelButtonInclude);

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.header;
            HeaderView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.selections;
            ItemListView selections = ViewBindings.findChildViewById(rootView, id);
            if (selections == null) {
                break missingId;
            }

            // Only the outer root is cast here; it must be a FrameLayout.
            return new ApplicationSelectionBinding((FrameLayout) rootView, amount, binding_applicationLabel,
                    binding_cancelButtonInclude, container, header, selections);
        }
        // Reached only by a break, when id holds the first id whose lookup returned null; e.g. a
        // missing header with amount and container present reports header.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
